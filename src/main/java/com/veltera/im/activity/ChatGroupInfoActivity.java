package com.veltera.im.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.hjq.bar.OnTitleBarListener;
import com.misarex.SendRequest;
import com.misarex.callbacks.StringCallback;
import com.veltera.baseim.model.UniteUpdateDataModel;
import com.veltera.baseim.model.UserInfo;
import com.veltera.im.Adapter.ChatGroupUserListAdapter;
import com.veltera.im.CustomEvents.ItemClickListener;
import com.veltera.im.R;
import com.veltera.im.activity.base.FitterBaseActivity;
import com.veltera.im.application.ImApplication;
import com.veltera.im.databinding.ActivityChatGroupInfoBinding;
import com.veltera.im.model.GroupInfoEntity;
import com.veltera.im.utils.GsonUtils;
import com.veltera.im.utils.ToastUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The information of a group chat ("cgid"): its name, its members, each opening their profile,
 * and its notice, which SettingChatGroupaAnnounActivity shows and lets the creator publish.
 */
public class ChatGroupInfoActivity extends FitterBaseActivity implements ItemClickListener {

    private ActivityChatGroupInfoBinding mBinding;
    private ChatGroupUserListAdapter mAdapter;
    private GroupInfoEntity groupInfo;
    private String cgid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = (ActivityChatGroupInfoBinding) getViewData(this, R.layout.activity_chat_group_info);
        cgid = getIntent().getStringExtra("cgid");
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
        mAdapter = new ChatGroupUserListAdapter(this);
        mAdapter.setOnItemClickListener(this);
        mBinding.groupUserList.setLayoutManager(new GridLayoutManager(this, 5));
        mBinding.groupUserList.setAdapter(mAdapter);
        mBinding.groupaAnnoun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (groupInfo != null) {
                    Intent intent = new Intent(ChatGroupInfoActivity.this, SettingChatGroupaAnnounActivity.class);
                    intent.putExtra("groupInfo", groupInfo);
                    startActivity(intent);
                }
            }
        });
        mBinding.exitGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendRequest.exitGroup(ImApplication.userInfo.token, cgid, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getBoolean("success")) {
                                finish();
                            } else {
                                ToastUtils.show(object.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        EventBus.getDefault().register(this);
        loadChatGroupInfo();
    }

    private void loadChatGroupInfo() {
        SendRequest.loadChatGroupInfo(ImApplication.userInfo.token, cgid, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getBoolean("success")) {
                        groupInfo = GsonUtils.parseJsonToBean(response, GroupInfoEntity.class);
                        mBinding.groupName.setHintText(groupInfo.getData().getName());
                        mBinding.groupaAnnoun.setHintText(groupInfo.getData().getNotice());
                        mAdapter.refreshData(groupInfo.getData().getUserList());
                    } else {
                        ToastUtils.show(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The notice screen posts "群公告" once it has published; the group is loaded again so the
     * notice shown and handed on is the new one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UniteUpdateDataModel model) {
        if ("群公告".equals(model.getKey())) {
            loadChatGroupInfo();
        }
    }

    @Override
    public void onItemClick(Object object, int position) {
        GroupInfoEntity.DataBean.UserListBean member = (GroupInfoEntity.DataBean.UserListBean) object;
        UserInfo userInfo = new UserInfo();
        userInfo.setId(String.valueOf(member.getId()));
        userInfo.setName(member.getName());
        userInfo.setIcon(member.getIcon());
        Intent intent = new Intent(this, UserInfoActivity.class);
        intent.putExtra("user", userInfo);
        intent.putExtra("cgid", cgid);
        startActivity(intent);
    }

    @Override
    public void onButtonClick(Object object, int position) {
    }
}
