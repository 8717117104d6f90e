/*
 * Lets the user pick friends or scene members and hands the picks back over EventBus. onCreate
 * reads the "type" and "id" extras: "type_web_friend" loads the friend list, while the join and
 * exit modes first ask usercemeteryscene for the current members. Join mode then loads friends
 * with members marked check 3, and exit mode lists only the members. Rows live as UserInfo objects
 * in list, shared with the adapter, and their check value (2 picked, 1 not) is the selection state
 * that onItemClick and the select-all icon turn into selectedFriends. The title bar's right button
 * posts selectedFriends as JSON and closes.
 */
package com.veltera.im.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.baselibrary.MessageBus;
import com.hjq.bar.OnTitleBarListener;
import com.misarex.SendRequest;
import com.misarex.callbacks.StringCallback;
import com.veltera.baseim.model.UserInfo;
import com.veltera.im.Adapter.ChoiceFriendListAdpter;
import com.veltera.im.CustomEvents.ItemClickListener;
import com.veltera.im.R;
import com.veltera.im.activity.base.FitterBaseActivity;
import com.veltera.im.application.ImApplication;
import com.veltera.im.databinding.ActivityWebChoiceFriendListBinding;
import com.veltera.im.manager.RecycleViewManager;
import com.veltera.im.utils.CommonUtil;
import com.veltera.im.utils.ToastUtils;
import com.veltera.im.view.SidebarTemp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own sidebar letter listener and row click listener, so both callbacks read the same
 * list and adapter fields.
 */
public class WebChoiceFriendListActivity extends FitterBaseActivity implements SidebarTemp.OnTouchingLetterChangedListener, ItemClickListener {

    private ActivityWebChoiceFriendListBinding mBinding;
    //存放所有的数据
    private List<UserInfo> list = new ArrayList<>();
    /**
     * Holds the name-prefix matches of the current search text; it is cleared at the start of
     * every text change, so matches never pile up across keystrokes.
     */
    private List<UserInfo> searchList = new ArrayList<>();
    private ChoiceFriendListAdpter friendsAdapter;
    private final static String TAG = "WebChoiceFriendListActi";
    /**
     * Mode string from the intent; it picks which loader runs, the title and the event code posted
     * on confirm.
     */
    private String type;
    /**
     * Scene id from the intent, sent only by usercemeteryscene.
     */
    private String id;
    //已经选择的朋友
    private List<UserInfo> selectedFriends = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate: ");
        // The binding gives typed access to the title bar, sidebar, search box, list and
        // select-all icon used below.
        mBinding = (ActivityWebChoiceFriendListBinding) getViewData(this, R.layout.activity_web_choice_friend_list);
        mBinding.titlebar.getTitleView().getPaint().setFakeBoldText(true);
        mBinding.titlebar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onRightClick(View v) {

                // Only the three web modes build a result; for any other type the right button
                // does nothing.
                if(type.equals("type_web_friend") ||type.equals("type_web_friend_join")||type.equals("type_web_friend_exit")){
                    // With nothing picked, a toast is shown and the screen stays open.
                    if(selectedFriends.size()==0){
                        ToastUtils.show("请选择");
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject();
                        JSONArray array_friends = new JSONArray();
                        // Each pick becomes {"id","name","icon"}, so two picks give
                        // {"friends":[{...},{...}]}.
                        for(int a=0;a<selectedFriends.size();a++){
                            JSONObject jsonObject_friend = new JSONObject();
                            jsonObject_friend.put("id",selectedFriends.get(a).id);
                            jsonObject_friend.put("name",selectedFriends.get(a).name);
                            jsonObject_friend.put("icon",selectedFriends.get(a).icon);
                            array_friends.put(jsonObject_friend);
                        }
                        jsonObject.put("friends",array_friends);
                        // Maps the mode to the event code: type_web_friend to webFriend, join to
                        // webFriendJoin, exit to webFriendExit.
                        String way = null;
                        if(type.equals("type_web_friend")){
                            way = "webFriend";
                        }else if(type.equals("type_web_friend_join")){
                            way = "webFriendJoin";
                        }else if(type.equals("type_web_friend_exit")){
                            way = "webFriendExit";
                        }
                        MessageBus bus = new MessageBus.Builder()
                                .codeType(way)
                                .param1(jsonObject)
                                .build();
                        // The event is posted before finish, so a subscriber gets the picks while
                        // this screen is still closing.
                        EventBus.getDefault().post(bus);
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        mBinding.sidebar.setOnTouchingLetterChangedListener(this);
        // The sidebar shows the touched letter in floatingHeader.
        mBinding.sidebar.setTextView(mBinding.floatingHeader);

        mBinding.friendList.setLayoutManager(new LinearLayoutManager(this));
        mBinding.friendList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The adapter is built on the same list object that the loaders later fill, so the rows
        // and this activity share UserInfo instances and their check values.
        friendsAdapter = new ChoiceFriendListAdpter(this, list);
        mBinding.friendList.setAdapter(friendsAdapter);
        friendsAdapter.setOnItemClickListener(this);
        mBinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                searchList.clear();
                if (s != null) {
                    String keyword = s.toString();
                    // An empty box restores the full list.
                    if (s.toString().equals("")) {
                        friendsAdapter.refreshData(list);
                    } else {
                        // When list is still empty the adapter is not refreshed, so typing before
                        // the load ends changes nothing shown.
                        if (list.size() > 0) {
                            for (UserInfo userInfo : list) {
                                String name = userInfo.getName();
                                // The match is a case-sensitive prefix test: "Li" matches "Lisa"
                                // but not "lisa" or "Eli".
                                if (name.startsWith(keyword)) {
                                    searchList.add(userInfo);
                                }
                            }
                            // A new UserInfo serves as the Comparator, so the matches come out in
                            // the same order as the full list.
                            Collections.sort(searchList, new UserInfo());
                            friendsAdapter.refreshData(searchList);
                        }

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mBinding.ivAllFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the icon's state first; the loop then reads that new state to set every
                // row.
                mBinding.ivAllFriend.setSelected(!mBinding.ivAllFriend.isSelected());
                selectedFriends.clear();
                for (int a = 0; a < list.size(); a++) {
                    UserInfo userInfo = list.get(a);
                    // 2 = checked, 1 = unchecked
                    userInfo.setCheck(mBinding.ivAllFriend.isSelected() ? 2 : 1);
                    if (mBinding.ivAllFriend.isSelected()) {
                        selectedFriends.add(userInfo);
                    }
                }

                friendsAdapter.notifyDataSetChanged();
            }
        });


        // A missing or blank type closes the screen before any load; the return keeps the null
        // type from being dereferenced below.
        if (CommonUtil.isBlank(getIntent().getStringExtra("type"))) {
            finish();
            return;
        }
        type = getIntent().getStringExtra("type");
        id=getIntent().getStringExtra("id");
        // Each mode turns on the sidebar's search setting and gives the adapter the same state
        // string, so only the title and the loader differ.
        if (type.equals("type_web_friend")) {
            mBinding.sidebar.isSearch(true);
            mBinding.titlebar.getTitleView().setText("选择朋友");
            friendsAdapter.setivStateRight("type_web_friend");
            getFriendsList();
        }else if(type.equals("type_web_friend_join")){
            mBinding.sidebar.isSearch(true);
            mBinding.titlebar.getTitleView().setText("选择成员");
            friendsAdapter.setivStateRight("type_web_friend");
            // Join and exit modes first ask for the scene's current members; that callback decides
            // what to load next.
            usercemeteryscene();
        }else if(type.equals("type_web_friend_exit")){
            mBinding.sidebar.isSearch(true);
            mBinding.titlebar.getTitleView().setText("删除成员");
            friendsAdapter.setivStateRight("type_web_friend");
            usercemeteryscene();
        }


   }

    /**
     * Plain mode load. Rows are appended to list without clearing it, so it relies on being called
     * once per screen.
     */
    private void getFriendsList() {
        SendRequest.getFriendsList(ImApplication.userInfo.token,
                0, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        // onBefore shows the loading dialog and onAfter hides it; onError is
                        // empty, so a failed request leaves the list as it was with no message.
                        showLoadingDialog();
                    }

                    @Override
                    public void onAfter(int id) {
                        hideLoadingDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            Boolean success = object.getBoolean("success");
                            // A false "success" or an empty "data" array adds nothing and leaves
                            // the list empty.
                            if (success) {
                                JSONArray data = object.getJSONArray("data");
                                int length = data.length();
                                if (length > 0) {
                                    for (int a = 0; a < length; a++) {
                                        JSONObject joFriend = data.optJSONObject(a);
                                        UserInfo friendInfo = UserInfo.getInstanceFromJson(joFriend);
                                        // The initial letter is set before sorting, since both the
                                        // sidebar and onTouchingLetterChanged compare against it.
                                        CommonUtil.setUserInitialLetter(friendInfo);
                                        list.add(friendInfo);
                                    }
                                    // Sorted before the sidebar gets the list, so the sidebar sees
                                    // the same order as the rows.
                                    Collections.sort(list, new UserInfo());
                                    mBinding.sidebar.setdataUseList(list);
                                    friendsAdapter.refreshData(list);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Join-mode load, called with the current members read by usercemeteryscene; friends who
     * are members already are marked (check 3), so they can't be picked again.
     */
    private void getFriendsList(List<UserInfo> joinusers) {
        SendRequest.getFriendsList(ImApplication.userInfo.token,
                0, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        showLoadingDialog();
                    }

                    @Override
                    public void onAfter(int id) {
                        hideLoadingDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            Boolean success = object.getBoolean("success");
                            if (success) {
                                JSONArray data = object.getJSONArray("data");
                                int length = data.length();
                                if (length > 0) {
                                    for (int a = 0; a < length; a++) {
                                        JSONObject joFriend = data.optJSONObject(a);
                                        UserInfo friendInfo = UserInfo.getInstanceFromJson(joFriend);
                                        CommonUtil.setUserInitialLetter(friendInfo);

                                        // Compares every friend with every member by id. With
                                        // members 7 and 9 and friends 7, 8 and 9, rows 7 and 9 get
                                        // check 3 and row 8 keeps its parsed value.
                                        if(joinusers!=null && joinusers.size()>0) {
                                            for (int b = 0; b < joinusers.size(); b++) {
                                                if (joinusers.get(b).getId().equals(friendInfo.getId())) {
                                                    friendInfo.setCheck(3);
                                                }
                                            }
                                        }

                                        list.add(friendInfo);
                                    }
                                    Collections.sort(list, new UserInfo());
                                    mBinding.sidebar.setdataUseList(list);
                                    friendsAdapter.refreshData(list);

                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Reads the scene's joinUsers for id. In join mode it chains a second request,
     * getFriendsList(joinusers), so list is filled only after both replies; in exit mode the
     * members themselves become the rows.
     */
    private void usercemeteryscene() {
        SendRequest.usercemeteryscene(ImApplication.userInfo.token,id, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onBefore(Request request, int id) {
                showLoadingDialog();
            }

            @Override
            public void onAfter(int id) {
                hideLoadingDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    Boolean success = object.getBoolean("success");
                    if (success) {
                        // Member rows are built from id, name and icon alone, not through
                        // getInstanceFromJson.
                        JSONObject data = object.optJSONObject("data");
                        JSONArray joinusers = data.optJSONArray("joinUsers");
                        Log.i(TAG, "onResponse: "+joinusers.length());
                        int length = joinusers.length();
                        if (length > 0) {
                            List<UserInfo> userInfos = new ArrayList<>();
                            for (int a = 0; a < length; a++) {
                                JSONObject joFriend = joinusers.optJSONObject(a);
                                UserInfo friendInfo = new UserInfo();
                                friendInfo.id = joFriend.optString("id");
                                friendInfo.name = joFriend.optString("name");
                                friendInfo.icon = joFriend.optString("icon");

                                CommonUtil.setUserInitialLetter(friendInfo);

                                // Join mode gathers members only as the set to mark; exit mode
                                // puts them straight into list as the rows to pick from.
                                if(type.equals("type_web_friend_join")) {
                                    userInfos.add(friendInfo);
                                }else if(type.equals("type_web_friend_exit")){
                                    list.add(friendInfo);
                                }
                            }
                            if(type.equals("type_web_friend_join")) {

                                // Hands the members to the second load, which adds the friends and
                                // marks the members among them.
                                getFriendsList(userInfos);
                            }else if(type.equals("type_web_friend_exit")){
                                Collections.sort(list, new UserInfo());
                                mBinding.sidebar.setdataUseList(list);
                                friendsAdapter.refreshData(list);
                            }

                        }else{
                            // With no members, both join and exit modes fall back to the plain
                            // friend list, with no row marked check 3.
                            getFriendsList();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Walks from the end to the start and scrolls on every match, so the last scroll is to the
     * first entry with that letter. With letters at positions 3, 4 and 5 it ends at 3. It walks
     * the rows shown (a search's matches), which are sorted as list is.
     */
    @Override
    public void onTouchingLetterChanged(String s) {
        if (list != null) {
            if (list.size() > 0) {
                // The loop bound comes from the adapter's rows, while the guard above checks list,
                // so an empty search result simply skips the loop.
                for (int a = friendsAdapter.getmList().size() - 1; a >= 0; a--) {
                    UserInfo p = friendsAdapter.getmList().get(a);
                    if (p.getInitialLetter().equals(s)) {
                        RecycleViewManager.smoothMoveToPosition1(mBinding.friendList, a);
                    }
                }
            }
        }
    }

    @Override
    public void onItemClick(Object object, int position) {
        selectedFriends.clear();
        // In the group_audio and group_video modes the current user is put first, before the
        // checked rows.
        if(type.equals("group_audio") || type.equals("group_video")){
            selectedFriends.add(ImApplication.userInfo);
        }
        for (int a = 0; a < list.size(); a++) {
            UserInfo user = list.get(a);
            if (user.getCheck() == 2) {
                selectedFriends.add(user);
            }
        }
        String msg = "完成";
        // The right button text gets the count, so three picks show the base label followed by
        // "(3)".
        if (selectedFriends.size() > 0) {
            msg = "完成" + "(" + selectedFriends.size() + ")";
        }
        mBinding.titlebar.getRightView().setText(msg);
        // The select-all icon is shown as selected only when the picks count equals the row count,
        // so unchecking any row clears it.
        if(selectedFriends.size() ==list.size()){
            mBinding.ivAllFriend.setSelected(true);
        }else{
            mBinding.ivAllFriend.setSelected(false);
        }
    }

    @Override
    public void onButtonClick(Object object, int type) {

    }
}
