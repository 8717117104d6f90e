/*
 * Loads the members of one family tree, whose id arrives as the "ftid" extra, and lists them in a
 * RecyclerView with a letter sidebar and a search box. The single request in onCreate fills and
 * sorts list, and hands it to both the sidebar and the adapter. Typing swaps the adapter's data
 * between the full list and a sorted subset of prefix matches. Sidebar touches scroll within
 * whatever the adapter currently shows. A tap opens the member's profile.
 */
package com.veltera.im.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.hjq.bar.OnTitleBarListener;
import com.misarex.SendRequest;
import com.misarex.callbacks.StringCallback;
import com.veltera.baseim.model.UserInfo;
import com.veltera.im.Adapter.FamilyMemberAdpter;
import com.veltera.im.CustomEvents.ItemClickListener;
import com.veltera.im.R;
import com.veltera.im.activity.base.FitterBaseActivity;
import com.veltera.im.application.ImApplication;
import com.veltera.im.databinding.ActivityFamilytreeMembersBinding;
import com.veltera.im.manager.RecycleViewManager;
import com.veltera.im.utils.CommonUtil;
import com.veltera.im.view.SidebarTemp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FamilytreeMembersActivity extends FitterBaseActivity implements SidebarTemp.OnTouchingLetterChangedListener, ItemClickListener {


    private static final String TAG = "FamilytreeMembersActivi";
    private ActivityFamilytreeMembersBinding mBinding;
    private FamilyMemberAdpter friendsAdapter;
    /**
     * Every member loaded from the server, kept in the order set by the UserInfo comparator. The
     * adapter shows it from construction onward.
     */
    private List<UserInfo> list = new ArrayList<UserInfo>();
    /**
     * Reused buffer for search matches. It is cleared on every text change, so it only ever holds
     * the result for the current text.
     */
    private List<UserInfo> searchList = new ArrayList<UserInfo>();
    private String ftid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = (ActivityFamilytreeMembersBinding) getViewData(this, R.layout.activity_familytree_members);
        Log.i(TAG, "onCreate: ");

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
            }
        });

        mBinding.sidebar.setOnTouchingLetterChangedListener(this);
        // The sidebar writes the touched letter into floatingHeader.
        mBinding.sidebar.setTextView(mBinding.floatingHeader);
        mBinding.friendList.setLayoutManager(new LinearLayoutManager(this));
        mBinding.friendList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        friendsAdapter = new FamilyMemberAdpter(this, list);
        mBinding.friendList.setAdapter(friendsAdapter);
        friendsAdapter.setOnItemClickListener(this);

        mBinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Cleared before any check, so even a null or empty text drops the previous
                // matches.
                searchList.clear();
                if (null != s) {

                    String st = s.toString();
                    // An empty box restores the full list instead of matching every name against
                    // "".
                    if (s.toString().equals("")) {
                        friendsAdapter.refreshData(list);

                    } else {
                        // While no members have loaded, typing changes nothing and the adapter
                        // keeps its current data.
                        if (list.size() > 0) {
                            for (UserInfo friends : list) {
                                // A case-sensitive prefix match on the display name, which holds
                                // the "rank" value. For example, typing "Li" keeps "Li Ming" and
                                // "Lin" but not "Ali".
                                if (friends.getName().startsWith(st)) {
                                    searchList.add(friends);
                                }
                            }

                            // UserInfo doubles as the Comparator, so the matches come out in the
                            // same order as the full list.
                            Collections.sort(searchList, new UserInfo());
                            friendsAdapter.refreshData(searchList);
                        }
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ftid = getIntent().getStringExtra("ftid");
        mBinding.sidebar.isSearch(true);
        // Runs after ftid is read, because the request sends it together with the user's token.
        getFamilytreeMembers();
    }

    private void getFamilytreeMembers() {

        SendRequest.getFamilytreeMembers(ImApplication.userInfo.token, ftid, new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                // A loading dialog brackets the request: it is shown before sending and hidden in
                // onAfter.
                showLoadingDialog();
            }

            @Override
            public void onAfter(int id) {
                hideLoadingDialog();
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getBoolean throws when "success" is missing, and the catch below then
                    // swallows it.
                    if(jsonObject.getBoolean("success")){
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        int length = jsonArray.length();
                        // An empty data array leaves the sidebar and the adapter untouched.
                        if(length > 0){
                           for(int i = 0; i < length; i ++){
                               JSONObject jsonObject1 = jsonArray.optJSONObject(i);

                               UserInfo userInfo = new UserInfo();
                               userInfo.id = jsonObject1.optString("id");
                               // The member's "rank" is stored as the display name. The search,
                               // the sort and the initial letter all work from it.
                               userInfo.name = jsonObject1.optString("rank");
                               userInfo.icon = jsonObject1.optString("icon");
                               // Sets the initial letter that the sidebar jump compares against.
                               CommonUtil.setUserInitialLetter(userInfo);
                               // Members are appended without clearing the list first. This method
                               // runs once, from onCreate.
                               list.add(userInfo);
                           }
                           // Sorted once after every member is added, so the sidebar and the
                           // adapter get the same ordered list.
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

    @Override
    public void onTouchingLetterChanged(String s) {

        // Only the full list is checked for emptiness here. The loop then walks the adapter's
        // list, which may be a search subset.
        if (list != null && list.size() > 0) {
            // Scans the rows shown (a search's matches) from last to first and scrolls on every
            // match, so the last scroll issued targets the first member with that letter.
            for (int i = friendsAdapter.getmList().size() - 1; i >= 0; i--) {
                String initialLetter = friendsAdapter.getmList().get(i).getInitialLetter();
                if (initialLetter.equals(s)) {
                    RecycleViewManager.smoothMoveToPosition1(mBinding.friendList, i);
                }
            }
        }

    }

    @Override
    public void onItemClick(Object o, int position) {
        // The adapter passes the clicked UserInfo as o; position is not used.
        UserInfo userInfo = (UserInfo) o;
        Intent intent = new Intent(FamilytreeMembersActivity.this, UserInfoActivity.class);
        Bundle bundle = new Bundle();
        // The profile screen receives the member's id under the "friendId" key.
        bundle.putString("friendId", userInfo.getId());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onButtonClick(Object o, int position) {

    }
}
