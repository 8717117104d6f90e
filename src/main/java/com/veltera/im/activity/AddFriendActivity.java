/*
 * The search button sends the trimmed text to the server and shows the result in a list. list is
 * the very object the adapter shows, so the response handler changes it in place and notifies the
 * adapter. Tapping a row opens UserInfoActivity for that user. The loading dialog stays up from
 * just before the request until after its callbacks.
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
import com.veltera.im.Adapter.MainFriendListAdapter;
import com.veltera.im.CustomEvents.AdapterEvents;
import com.veltera.im.R;
import com.veltera.im.activity.base.FitterBaseActivity;
import com.veltera.im.application.ImApplication;
import com.veltera.im.databinding.ActivityAddFriendLayoutBinding;
import com.veltera.im.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加朋友: finds a user by phone or number and lists the one found with its add button, which
 * sends the friend request. A row opens the user's profile.
 */
public class AddFriendActivity extends FitterBaseActivity {

    private ActivityAddFriendLayoutBinding mBinding;
    private MainFriendListAdapter adapter;
    /**
     * Shared with the adapter; it is refilled in place rather than replaced.
     */
    private List<UserInfo> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = (ActivityAddFriendLayoutBinding) getViewData(this, R.layout.activity_add_friend_layout);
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
        adapter = new MainFriendListAdapter(this, list);
        adapter.setType("添加");
        // The list only holds UserInfo, so the cast holds; the user goes to the profile as the
        // "user" extra.
        adapter.setEvents(new AdapterEvents() {
            @Override
            public void Click(Object object) {
                Intent intent = new Intent(AddFriendActivity.this, UserInfoActivity.class);
                intent.putExtra("user", (UserInfo) object);
                startActivity(intent);
            }
        });
        mBinding.friendList.setLayoutManager(new LinearLayoutManager(this));
        mBinding.friendList.setAdapter(adapter);
        mBinding.searchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed but not checked, so an empty field still sends a request.
                searchFriends(mBinding.search.getText().toString().trim());
            }
        });
    }

    /**
     * The list shows the user the server finds, or nothing and the server's msg.
     */
    private void searchFriends(String number) {
        // onBefore and onAfter bracket the request with the loading dialog, and onError shows a
        // general error toast.
        SendRequest.SearchFriends(ImApplication.userInfo.token, number, new StringCallback() {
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
                // Clearing first means any failure leaves the list empty. For example,
                // {"success":false,"msg":"x"} empties the list and shows x, and a reply without
                // success throws, is caught, and also leaves the list empty.
                list.clear();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("success")) {
                        // Only the one user under data is added, so a successful search shows a
                        // single row.
                        list.add(UserInfo.getInstanceFromJson(jsonObject.getJSONObject("data")));
                    } else {
                        ToastUtils.show(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after every response, so the cleared or filled list is always redrawn.
                adapter.notifyDataSetChanged();
            }
        });
    }
}
