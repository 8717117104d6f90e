/*
 * Loads the group named by the "cgid" extra and keeps the screen in step with the server.
 * loadChatGroupInfo fetches the group, keeps the parsed answer in groupInfo, and fills the name,
 * notice, join switch and member grid from it. Changes sent to the server answer to the shared
 * reload callback, which loads the group again on success. A rename returns through
 * onActivityResult and a published notice arrives through onEvent; both load the group directly.
 * Add and remove picks come back from ChoiceFriendListActivity as "uids" and are sent from
 * onActivityResult. The name and notice taps do nothing until a first load has set groupInfo.
 */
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

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The information of a group chat ("cgid"): its name, which PersonalEditActivity changes, its
 * members, each opening their profile, then the entries that add friends and, for the creator,
 * remove members, both picked in ChoiceFriendListActivity; its notice, which
 * SettingChatGroupaAnnounActivity shows and lets the creator publish; and under 群管理 whether
 * joining is checked. A change the server refuses shows its msg.
 */
public class ChatGroupInfoActivity extends FitterBaseActivity implements ItemClickListener {

    /**
     * Request codes for startActivityForResult. onActivityResult tells by them which screen
     * answered and what to send.
     */
    private static final int REQUEST_ADD = 1;
    private static final int REQUEST_REMOVE = 2;
    private static final int REQUEST_RENAME = 3;
    private ActivityChatGroupInfoBinding mBinding;
    private ChatGroupUserListAdapter mAdapter;
    /**
     * The last successful answer of loadChatGroupInfo, and null before that. The name and notice
     * taps test it, and onItemClick walks its member list.
     */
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
        // Five cells per row; the add entry, and for the creator the delete entry, take the cells
        // after the last member.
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
        mBinding.groupName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (groupInfo != null) {
                    UserInfo group = new UserInfo();
                    group.setId(cgid);
                    group.setName(groupInfo.getData().getName());
                    Intent intent = new Intent(ChatGroupInfoActivity.this, PersonalEditActivity.class);
                    intent.putExtra("type", "群聊名称");
                    intent.putExtra("user", group);
                    startActivityForResult(intent, REQUEST_RENAME);
                }
            }
        });
        // The switch's selected state mirrors the server's check value, with "1" meaning selected,
        // as set in loadChatGroupInfo. A tap asks for the opposite: "0" when selected, "1"
        // otherwise. The state itself only changes when reload has read the group back.
        mBinding.groupManager.mBinding.itemSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendRequest.setCheckJoin(ImApplication.userInfo.token, cgid, v.isSelected() ? "0" : "1", reload);
            }
        });
        mBinding.exitGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving closes the screen only when the server reports success. A refusal shows
                // its msg and the screen stays open.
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
        // Lets onEvent receive the "群公告" event while this screen lives.
        EventBus.getDefault().register(this);
        loadChatGroupInfo();
    }

    /**
     * Fetches the group and refreshes every view from it. It runs on create, after each change
     * accepted through reload, after a rename, and on a notice event.
     */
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
                        // The same response is parsed a second time, by Gson, into the entity kept
                        // in groupInfo. The JSONObject above only tests success and reads msg.
                        groupInfo = GsonUtils.parseJsonToBean(response, GroupInfoEntity.class);
                        mBinding.groupName.setHintText(groupInfo.getData().getName());
                        mBinding.groupaAnnoun.setHintText(groupInfo.getData().getNotice());
                        mBinding.groupManager.mBinding.itemSwitch.setSelected("1".equals(groupInfo.getData().getCheck()));
                        // A copy, so the marker entries added below stay out of groupInfo's own
                        // list, which onItemClick walks to collect real members.
                        List<GroupInfoEntity.DataBean.UserListBean> entries = new ArrayList<>(groupInfo.getData().getUserList());
                        // A row with id 0 is the add entry, shown to every member.
                        entries.add(new GroupInfoEntity.DataBean.UserListBean(0));
                        // The creator's numeric id is compared as a string with the user's id. For
                        // example, user id "12" and creator id 12 give "12" equals "12". Only then
                        // is the delete entry, id -1, added.
                        if (ImApplication.userInfo.getId().equals(String.valueOf(groupInfo.getData().getCreatUser().getId()))) {
                            entries.add(new GroupInfoEntity.DataBean.UserListBean(-1));
                        }
                        mAdapter.refreshData(entries);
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
     * Answers a change of the group: the information is read again, or the server's msg shown.
     */
    private final StringCallback reload = new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                JSONObject object = new JSONObject(response);
                // Success reads the whole group again instead of patching views, so the grid and
                // switch show what the server now holds.
                if (object.getBoolean("success")) {
                    loadChatGroupInfo();
                } else {
                    ToastUtils.show(object.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or editor changes nothing, so data is read only for a confirmed
        // result.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_ADD) {
            // "uids" is the comma-joined id list built by ChoiceFriendListActivity, for example
            // "7,9" for two picked friends.
            SendRequest.joinChatGroup(ImApplication.userInfo.token, cgid, data.getStringExtra("uids"), reload);
        } else if (requestCode == REQUEST_REMOVE) {
            SendRequest.exitUserList(ImApplication.userInfo.token, cgid, data.getStringExtra("uids"), reload);
        } else if (requestCode == REQUEST_RENAME) {
            // Nothing is sent from here; the group is only read again so the new name shows.
            loadChatGroupInfo();
        }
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
        // Markers and real members share one type, and only the id tells them apart.
        GroupInfoEntity.DataBean.UserListBean member = (GroupInfoEntity.DataBean.UserListBean) object;
        // The add entry (0) picks among the friends, the members marked; the delete entry (-1)
        // among the members but oneself.
        if (member.getId() == 0 || member.getId() == -1) {
            ArrayList<UserInfo> members = new ArrayList<>();
            for (GroupInfoEntity.DataBean.UserListBean user : groupInfo.getData().getUserList()) {
                // For adding, every member is passed so the picker can mark them. For removing,
                // the user's own row is left out, matched by id as a string.
                if (member.getId() == 0 || !ImApplication.userInfo.getId().equals(String.valueOf(user.getId()))) {
                    members.add(userInfo(user));
                }
            }
            Intent intent = new Intent(this, ChoiceFriendListActivity.class);
            intent.putExtra("members", members);
            if (member.getId() == -1) {
                intent.putExtra("type", "type_exit");
            }
            // The request code carries the choice between adding and removing back to
            // onActivityResult.
            startActivityForResult(intent, member.getId() == 0 ? REQUEST_ADD : REQUEST_REMOVE);
            return;
        }
        // Any other id is a real member, whose profile opens with this group's "cgid" alongside.
        Intent intent = new Intent(this, UserInfoActivity.class);
        intent.putExtra("user", userInfo(member));
        intent.putExtra("cgid", cgid);
        startActivity(intent);
    }

    /**
     * Builds the UserInfo the other screens take from a member row: the numeric id as a string,
     * plus name and icon. Other fields stay unset.
     */
    private static UserInfo userInfo(GroupInfoEntity.DataBean.UserListBean member) {
        UserInfo userInfo = new UserInfo();
        userInfo.setId(String.valueOf(member.getId()));
        userInfo.setName(member.getName());
        userInfo.setIcon(member.getIcon());
        return userInfo;
    }

    @Override
    public void onButtonClick(Object object, int position) {
    }
}
