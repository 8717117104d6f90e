/*
 * Works in one of three modes chosen from the extras. Without "members", tapping a row returns
 * that friend at once. With "members", rows get checks, and the right title 完成 collects every row
 * whose check is 2. With type_exit as well, the rows are the members given rather than friends.
 * Friends are fetched from the server into list, sorted, and shown by an adapter built on that
 * same list. That shared list is why 完成 can read the picks from it.
 */
package com.veltera.im.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.hjq.bar.OnTitleBarListener;
import com.misarex.SendRequest;
import com.misarex.callbacks.StringCallback;
import com.veltera.baseim.model.UserInfo;
import com.veltera.im.Adapter.ChoiceFriendListAdpter;
import com.veltera.im.CustomEvents.ItemClickListener;
import com.veltera.im.R;
import com.veltera.im.activity.base.FitterBaseActivity;
import com.veltera.im.application.ImApplication;
import com.veltera.im.databinding.ActivityChoiceFriendListBinding;
import com.veltera.im.utils.CommonUtil;
import com.veltera.im.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Picks one friend and hands it back as the "userInfo" result; with "type" type_group_birth the
 * friend is whose birthday a new group celebrates. Given the "members" of a group, several are
 * picked and handed back, when 完成 is tapped, as the "uids" result, ids joined by commas: friends
 * to add, the members among them shown as such (check 3); or, with "type" type_exit, members to
 * remove, picked from the members given.
 */
public class ChoiceFriendListActivity extends FitterBaseActivity implements ItemClickListener {

    private ActivityChoiceFriendListBinding mBinding;
    /**
     * The rows on screen. The adapter is built on this list, and 完成 walks it for check 2.
     */
    private List<UserInfo> list = new ArrayList<>();
    private ChoiceFriendListAdpter friendsAdapter;
    private List<UserInfo> members;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = (ActivityChoiceFriendListBinding) getViewData(this, R.layout.activity_choice_friend_list);
        String type = getIntent().getStringExtra("type");
        // Null when not picking for a group; that null selects single-pick mode in onRightClick,
        // the adapter and onItemClick.
        members = (List<UserInfo>) getIntent().getSerializableExtra("members");
        if ("type_group_birth".equals(type)) {
            mBinding.titlebar.setTitle("选择庆祝人");
        }
        if (members != null) {
            mBinding.titlebar.setRightTitle("完成");
        }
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
                if (members != null) {
                    StringBuilder uids = new StringBuilder();
                    for (UserInfo user : list) {
                        if (user.getCheck() == 2) {
                            // A comma is written only before the second and later ids. Picks 7 and
                            // 9 give "7,9"; no pick gives "".
                            uids.append(uids.length() == 0 ? "" : ",").append(user.getId());
                        }
                    }
                    setResult(RESULT_OK, new Intent().putExtra("uids", uids.toString()));
                    finish();
                }
            }
        });
        friendsAdapter = new ChoiceFriendListAdpter(this, list);
        // Check boxes appear only in multi-pick mode.
        friendsAdapter.setCheck(members != null);
        friendsAdapter.setOnItemClickListener(this);
        mBinding.friendList.setLayoutManager(new LinearLayoutManager(this));
        mBinding.friendList.setAdapter(friendsAdapter);
        // Removing members needs no request: the members given become the rows, unsorted, and the
        // method returns before the friend list is asked for.
        if ("type_exit".equals(type)) {
            friendsAdapter.setivStateRight(type);
            // Precondition: type_exit comes with a "members" list, since that list is walked here.
            for (UserInfo member : members) {
                CommonUtil.setUserInitialLetter(member);
                list.add(member);
            }
            friendsAdapter.refreshData(list);
            return;
        }

        SendRequest.getFriendsList(ImApplication.userInfo.token, 0, new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                // The loading dialog covers the friend request from start to end, shown in
                // onBefore and hidden in onAfter.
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
                    JSONObject object = new JSONObject(response);
                    if (object.getBoolean("success")) {
                        JSONArray array = object.getJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            UserInfo info = UserInfo.getInstanceFromJson(array.optJSONObject(i));
                            CommonUtil.setUserInitialLetter(info);
                            // Marks each friend already in the group with check 3, matching ids as
                            // strings. When members is null the loop never runs.
                            for (int m = 0; members != null && m < members.size(); m++) {
                                if (members.get(m).getId().equals(info.getId())) {
                                    info.setCheck(3);
                                }
                            }
                            list.add(info);
                        }
                        // A fresh UserInfo serves as the Comparator. The sort runs only after
                        // every row has had its initial letter set above.
                        Collections.sort(list, new UserInfo());
                        friendsAdapter.refreshData(list);
                    } else {
                        ToastUtils.show(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onItemClick(Object object, int position) {
        // In multi-pick mode row taps return nothing; picks are handed back only through 完成.
        if (members != null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("userInfo", (UserInfo) object);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onButtonClick(Object object, int position) {
    }
}
