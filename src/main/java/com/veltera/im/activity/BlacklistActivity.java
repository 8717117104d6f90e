/*
 * Builds the blacklist screen at creation. An adapter, declared in place over list, shows each
 * blocked user with a restore button, and getBlacklistData fills list from the server. A restore
 * press calls restoreBlack, which takes that user off the server's list and then off the shown
 * list. Both requests share the logged-in user's token, and their results change list in place and
 * notify the adapter.
 */
package com.veltera.im.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.hjq.bar.OnTitleBarListener;
import com.misarex.SendRequest;
import com.misarex.callbacks.StringCallback;
import com.veltera.baseim.model.UserInfo;
import com.veltera.im.Adapter.BaseRecyclerAdapter;
import com.veltera.im.R;
import com.veltera.im.activity.base.FitterBaseActivity;
import com.veltera.im.application.ImApplication;
import com.veltera.im.databinding.ActivityBlacklistLayoutBinding;
import com.veltera.im.databinding.ItemBlacklistListBinding;
import com.veltera.im.utils.GlideLoader;
import com.veltera.im.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 黑名单: the users the logged-in user blocked. A row's button takes that user off the list.
 */
public class BlacklistActivity extends FitterBaseActivity {

    private ActivityBlacklistLayoutBinding mBinding;
    /**
     * Declared in place rather than as its own class, so the rows can call restoreBlack on this
     * activity.
     */
    private BaseRecyclerAdapter<UserInfo, ItemBlacklistListBinding> adapter;
    private List<UserInfo> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = (ActivityBlacklistLayoutBinding) getViewData(this, R.layout.activity_blacklist_layout);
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
        // The adapter gets the same list object that the two requests change later.
        adapter = new BaseRecyclerAdapter<UserInfo, ItemBlacklistListBinding>(this, list) {
            @Override
            protected void onBindItem(ItemBlacklistListBinding binding, final UserInfo userInfo, int position) {
                binding.tvName.setText(userInfo.getName());
                GlideLoader.LoderAvatar(mContext, userInfo.getIcon(), binding.ivAvatar, 100);
                // Each bind captures that row's user, so the press restores the user shown in that
                // row.
                binding.restore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        restoreBlack(userInfo);
                    }
                });
            }

            @Override
            protected int getLayoutResId(int viewType) {
                return R.layout.item_blacklist_list;
            }
        };
        mBinding.blacklist.setLayoutManager(new LinearLayoutManager(this));
        mBinding.blacklist.setAdapter(adapter);
        // Loaded once at creation; after that only restores change the list.
        getBlacklistData();
    }

    /**
     * The blocked users sit under data.data in the response, as FriendInfoSettingActivity reads
     * them.
     */
    private void getBlacklistData() {
        // No loading dialog is shown for this request, unlike the friend search.
        SendRequest.getBlacklist(ImApplication.userInfo.getToken(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show("请求错误");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optBoolean gives false when success is missing, so such a reply shows msg,
                    // which is "" if msg is missing too.
                    if (jsonObject.optBoolean("success")) {
                        // Clearing waits until the array has been read, so a successful reply
                        // without data.data throws, is caught, and leaves the earlier rows in
                        // place.
                        JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("data");
                        list.clear();
                        // The users are kept in the order the server sends them.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            list.add(UserInfo.getInstanceFromJson(jsonArray.getJSONObject(i)));
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.show(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The server call comes first, and the row leaves the screen only after the server reports
     * success.
     */
    private void restoreBlack(final UserInfo userInfo) {
        SendRequest.restoreBlacklist(ImApplication.userInfo.getToken(), userInfo.getId(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show("请求错误");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optBoolean("success")) {
                        // userInfo is the item that was bound from list, so remove finds it there.
                        list.remove(userInfo);
                        // Redraws every row, since the removed row's position is not tracked.
                        adapter.notifyDataSetChanged();
                        ToastUtils.show("移除成功");
                    } else {
                        ToastUtils.show(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    // An unreadable reply is only logged, so the row stays and no toast is shown.
                    e.printStackTrace();
                }
            }
        });
    }
}
