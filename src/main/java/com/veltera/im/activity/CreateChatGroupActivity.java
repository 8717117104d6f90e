/*
 * Lets the user pick friends, name a group, choose a normal or birthday type, and create the group
 * chat. onCreate loads the friend list once, sorts it with UserInfo's comparator for the letter
 * sidebar, and sets up a name-prefix search. Tapping a row rebuilds selectedFriends from the
 * checked rows and refreshes the horizontal strip and the Done count. The celebrant and the group
 * type come back through onActivityResult. Pressing Done validates the input, sends the create
 * request, opens the new group chat, and posts a sticky notice on EventBus naming who was invited.
 */
package com.veltera.im.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.hjq.bar.OnTitleBarListener;
import com.misarex.SendRequest;
import com.misarex.callbacks.StringCallback;
import com.veltera.baseim.model.ChatMessage;
import com.veltera.baseim.model.UniteUpdateDataModel;
import com.veltera.baseim.model.UserInfo;
import com.veltera.im.Adapter.ChoiceFriendListAdpter;
import com.veltera.im.Adapter.SelectedFriendListAdapter;
import com.veltera.im.CustomEvents.ItemClickListener;
import com.veltera.im.R;
import com.veltera.im.activity.base.FitterBaseActivity;
import com.veltera.im.application.ImApplication;
import com.veltera.im.databinding.ActivityCreateChatGroupBinding;
import com.veltera.im.manager.RecycleViewManager;
import com.veltera.im.utils.CommonUtil;
import com.veltera.im.utils.ToastUtils;
import com.veltera.im.view.SidebarTemp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateChatGroupActivity extends FitterBaseActivity implements SidebarTemp.OnTouchingLetterChangedListener, ItemClickListener,View.OnClickListener {

    private ActivityCreateChatGroupBinding mBinding;
    /**
     * Full friend list, filled once from the server; selection state is read back from these same
     * objects.
     */
    private List<UserInfo> list = new ArrayList<>();
    /**
     * Current search matches, rebuilt on every change to the query.
     */
    private List<UserInfo> searchList = new ArrayList<>();
    /**
     * Friends checked in the list, rebuilt from list on each row tap and shared with the
     * selected-friends strip adapter.
     */
    private List<UserInfo> selectedFriends = new ArrayList<>();
    private ChoiceFriendListAdpter friendsAdapter;
    private SelectedFriendListAdapter selectedAdapter;
    /**
     * Celebrant chosen on the picker screen; it stays null until one is picked and is required
     * only when groupType is 1.
     */
    private UserInfo birthUserInfo;
    /**
     * Request codes that onActivityResult uses to tell the celebrant picker's reply apart from the
     * group-type screen's reply.
     */
    private static final int REQUEST_USER = 100;
    private static final int REQUEST_TYPE = 200;
    private int groupType = 0;//0:普通群，1:生日群


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this,R.layout.activity_create_chat_group);

        mBinding.titlebar.getTitleView().getPaint().setFakeBoldText(true);
        //顶部标题栏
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
                // Checks run in order: at least one friend, then a non-blank name, then a
                // celebrant for birthday groups. Each failure shows a toast and sends nothing.
                if(selectedFriends.size() > 0){
                    String groupName = mBinding.groupName.getText().toString().trim();
                    if(!CommonUtil.isBlank(groupName)) {
                        // Member ids start with the creator's own id and append each selected
                        // friend's id; for example, own id 7 with friends 12 and 15 gives
                        // "7,12,15".
                        String peopleIds = ImApplication.userInfo.id;
                        Iterator<UserInfo> iterator = selectedFriends.iterator();
                        while (iterator.hasNext()) {
                            peopleIds += "," + iterator.next().id;
                        }
                        if(groupType == 1 && birthUserInfo == null){
                            ToastUtils.show("选择庆祝人");
                            return;
                        }
                        // Without a picked celebrant, "0" is sent as the celebrant id. A celebrant
                        // picked earlier is still sent after the type is switched back to normal,
                        // because only the row is hidden.
                        SendRequest.createChatGroup(ImApplication.userInfo.token, groupName, peopleIds, groupType ,birthUserInfo != null ? birthUserInfo.getId() : "0", new StringCallback() {
                            @Override
                            public void onBefore(Request request, int id) {
                                // onBefore and onAfter bracket the request with the loading
                                // dialog.
                                showLoadingDialog();
                            }

                            @Override
                            public void onAfter(int id) {
                                hideLoadingDialog();
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtils.show("请求错误");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    JSONObject object = new JSONObject(response);
                                    // getBoolean throws JSONException when success is absent,
                                    // which lands in the catch below with no toast shown.
                                    if (object.getBoolean("success")) {
                                        JSONObject jsonObject = object.optJSONObject("data");
                                        // The new group is wrapped as a UserInfo, the form the
                                        // chat screen takes for its conversation partner, with
                                        // chat_type marking it as a group.
                                        UserInfo userInfo = new UserInfo();
                                        userInfo.setName(jsonObject.optString("name"));
                                        userInfo.setIcon(jsonObject.optString("icon"));
                                        userInfo.setId(jsonObject.optString("id"));
                                        Intent intent = new Intent(CreateChatGroupActivity.this, IMChatActivity.class);
                                        intent.putExtra("userInfo", userInfo);
                                        intent.putExtra("chat_type", "group");
                                        startActivity(intent);
                                        ToastUtils.show("创建成功");
                                        // finish only schedules the close, so the notice below is
                                        // still built and posted from this callback.
                                        finish();
                                        ChatMessage info = new ChatMessage();
                                        String nickName = "";
                                        // Names are joined with commas and the trailing comma is
                                        // cut off; for example, Ann and Bo give "Ann,Bo".
                                        // selectedFriends is non-empty here because of the earlier
                                        // check, so the substring end is never negative.
                                        for (UserInfo u: selectedFriends) {
                                            nickName += u.getName()+",";
                                        }
                                        nickName = nickName.substring(0,nickName.length()-1);
                                        info.setSendMessagePersonnel(ImApplication.userInfo);//自己
                                        info.setReceiveMessagePersonnel(userInfo);
                                        // Time is stamped as yyyy-MM-dd HH:mm:ss in the device's
                                        // time zone, and the client id is derived from that same
                                        // string.
                                        info.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                                        info.setClientId(com.veltera.baseim.utils.CommonUtil.getStringToDate(info.getTime()));
                                        info.setType("group");
                                        info.setContentType("notice");
                                        info.setMsgState("read");
                                        info.setProgress("true");
                                        info.setPrompt("false");
                                        info.setContent(getUserInfo().getName() + "邀请"+nickName+"加入了群聊");

                                        // The title JSON is nested as a string inside the outer
                                        // object's extra field, so a reader parses the outer
                                        // object and then its extra value.
                                        JSONObject extra = new JSONObject();
                                        JSONObject jsonEx = new JSONObject();
                                        jsonEx.put("title",info.getContent());
                                        extra.put("type","9");
                                        extra.put("extra",jsonEx.toString());
                                        info.setExtra(extra.toString());
                                        info.setSendMsgState("send_chatmessage");
                                        UniteUpdateDataModel model = new UniteUpdateDataModel();
                                        model.setKey("send_chatmessage");
                                        model.setValue(model.toJson(info));
                                        // Posted as sticky, so a subscriber that registers after
                                        // this point, such as the chat screen just started, can
                                        // still receive the latest model of this type.
                                        EventBus.getDefault().postSticky(model);
                                    } else {
                                        // On failure the server's msg text is shown and the screen
                                        // stays open.
                                        ToastUtils.show(object.getString("msg"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }else{
                        ToastUtils.show("输入群聊名称");
                    }
                }else{
                    ToastUtils.show("选择好友");
                }
            }
        });

        // The sidebar reports touched letters to onTouchingLetterChanged below.
        mBinding.sidebar.setOnTouchingLetterChangedListener(this);
        mBinding.sidebar.setTextView(mBinding.floatingHeader);
        mBinding.sidebar.isSearch(true);
        mBinding.friendList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with the empty list; rows appear only when the friend request calls
        // refreshData.
        friendsAdapter = new ChoiceFriendListAdpter(this,list);
        mBinding.friendList.setAdapter(friendsAdapter);
        friendsAdapter.setOnItemClickListener(this);
        mBinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                searchList.clear();
                if(s != null){
                    String name = s.toString();
                    if(s.toString().equals("")){
                        friendsAdapter.refreshData(list);
                    } else {
                        // An empty friend list leaves the adapter as it was.
                        if(list.size() > 0) {
                            for (UserInfo u : list) {
                                // Case-sensitive name-prefix match; the matches are re-sorted with
                                // the same comparator as the full list, so the filtered rows keep
                                // its order.
                                if (u.getName().startsWith(name)) {
                                    searchList.add(u);
                                }
                            }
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


        mBinding.groupName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // The clear button is visible only while the group name holds non-blank text.
                if(CommonUtil.isBlank(charSequence.toString())){
                    mBinding.delete.setVisibility(View.GONE);
                }else{
                    mBinding.delete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        selectedAdapter = new SelectedFriendListAdapter(this,selectedFriends);

        // Horizontal layout for the strip of selected friends.
        LinearLayoutManager layoutmanager = new LinearLayoutManager(this.getApplication());
        layoutmanager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mBinding.selectedListView.setLayoutManager(layoutmanager);
        mBinding.selectedListView.setAdapter(selectedAdapter);

        mBinding.birthView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CreateChatGroupActivity.this, ChoiceFriendListActivity.class);
                intent.putExtra("type","type_group_birth");
                startActivityForResult(intent,REQUEST_USER);
            }
        });

        mBinding.groupTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CreateChatGroupActivity.this, CreateGroupTypeActivity.class);
                startActivityForResult(intent,REQUEST_TYPE);
            }
        });

        //获取好友列表
        SendRequest.getFriendsList(ImApplication.userInfo.token, 0, new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                showLoadingDialog();
            }

            @Override
            public void onAfter(int id) {
                hideLoadingDialog();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show("请求错误");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    if(object.getBoolean("success")){
                        JSONArray array = object.getJSONArray("data");
                        int arraySize = array.length();
                        // Each friend gets an initial letter before sorting, because the sidebar
                        // and the letter jump match on it. An empty data array leaves the list and
                        // the sidebar untouched.
                        if(arraySize > 0){
                            for(int  i = 0; i < arraySize;i++){
                                UserInfo info = UserInfo.getInstanceFromJson(array.optJSONObject(i));
                                CommonUtil.setUserInitialLetter(info);
                                list.add(info);
                            }
                            // list is sorted in place, and that same instance goes to both the
                            // sidebar and the adapter.
                            Collections.sort(list,new UserInfo());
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

    @Override
    public void onTouchingLetterChanged(String s) {
        // With no friends loaded the touch is ignored, and a letter that no shown row carries
        // moves nothing.
        if(list != null && list.size() > 0) {
            // Scanning from the end means the last scroll call goes to the lowest index, so the
            // list settles on the first friend with that letter. The rows shown are scanned, so
            // a search's matches are counted as the adapter shows them.
            for (int i = friendsAdapter.getmList().size() - 1; i >= 0; i--) {
                if (friendsAdapter.getmList().get(i).getInitialLetter().equals(s)) {
                    RecycleViewManager.smoothMoveToPosition1(mBinding.friendList, i);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            //搜索群聊
            case R.id.groupLiset:
                Intent intent = new Intent(this, ChatGroupListActivity.class);
                startActivity(intent);
                break;
            case R.id.delete:
                //清空群聊名称
                mBinding.groupName.setText("");
                break;
        }
    }

    @Override
    public void onButtonClick(Object object, int pos) {

    }

    @Override
    public void onItemClick(Object object, int pos) {
        // Selection is rebuilt from scratch by scanning every friend for a check value of 2. It
        // therefore follows list order, not tap order, and cannot hold duplicates.
        selectedFriends.clear();
        for(UserInfo info: list){
            if(info.getCheck() == 2){
                selectedFriends.add( info);
            }
        }
        // The Done title shows the count; for example, three picked gives 完成(3), and none picked
        // gives plain 完成.
        mBinding.titlebar.setRightTitle(selectedFriends.size() > 0 ? "完成" + "(" + selectedFriends.size() + ")" : "完成");
        selectedAdapter.refreshData(selectedFriends);
        // Scrolls the strip toward its end by passing its item count as the target position.
        RecycleViewManager.smoothMoveToPosition(mBinding.selectedListView,selectedAdapter.getItemCount());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as backing out of a picker, leave the current
        // celebrant and type unchanged.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case REQUEST_USER:
                    // The picker must return the chosen friend as a Serializable userInfo extra;
                    // the name is shown right away.
                    birthUserInfo = (UserInfo) data.getSerializableExtra("userInfo");
                    mBinding.birthName.setText(birthUserInfo.getName());
                    break;
                case REQUEST_TYPE:
                    // A missing extra falls back to 0, a normal group; any non-zero type shows the
                    // celebrant row and the birthday label.
                    groupType = data.getIntExtra("groupType",0);
                    mBinding.groupTypeName.setText(groupType==0?"普通":"生日庆生");
                    mBinding.birthView.setVisibility(groupType==0?View.GONE:View.VISIBLE);
                    break;
            }
        }
    }
}
