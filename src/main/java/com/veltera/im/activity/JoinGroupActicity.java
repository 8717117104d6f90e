/*
 * Opens with the group id passed as "cgid", loads that group's info from the server, and shows its
 * name, or the server's msg when the server refuses. The loaded GroupInfoEntity is kept in
 * groupInfo and shared by both requests. The join button does nothing until groupInfo is set, and
 * applyJoinChatGroup reads the owner's id, name and icon from it. A successful join wraps the
 * group in a UserInfo and hands it to IMChatActivity.
 */
package com.veltera.im.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hjq.bar.OnTitleBarListener;
import com.misarex.SendRequest;
import com.misarex.callbacks.StringCallback;
import com.veltera.baseim.model.UserInfo;
import com.veltera.im.R;
import com.veltera.im.activity.base.FitterBaseActivity;
import com.veltera.im.application.ImApplication;
import com.veltera.im.databinding.ActivityJoinGroupActicityBinding;
import com.veltera.im.model.GroupInfoEntity;
import com.veltera.im.utils.GsonUtils;
import com.veltera.im.utils.ToastUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The group of a scanned group card ("cgid"): its name, and a button that asks to join it. Once
 * joined, the group chat opens.
 */
public class JoinGroupActicity extends FitterBaseActivity {

    private ActivityJoinGroupActicityBinding mBinding;
    /**
     * Set only by a successful info response, so it is null until then and stays null after a
     * refusal.
     */
    private GroupInfoEntity groupInfo;
    /**
     * The group id from the intent. It is used to load the info, as the id of the join request,
     * and as the id of the chat that is opened.
     */
    private String cgid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = (ActivityJoinGroupActicityBinding) getViewData(this, R.layout.activity_join_group_acticity);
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
        mBinding.joinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The join request needs the owner's id from the loaded info, so a tap before the
                // info arrives, or after a refusal, is ignored.
                if (groupInfo != null) {
                    applyJoinChatGroup();
                }
            }
        });
        SendRequest.loadChatGroupInfo(ImApplication.userInfo.token, cgid, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    // The raw JSON is read first only for the success flag; the same string is
                    // then parsed into the entity by Gson.
                    if (object.getBoolean("success")) {
                        groupInfo = GsonUtils.parseJsonToBean(response, GroupInfoEntity.class);
                        mBinding.groupName.setText(groupInfo.getData().getName());
                    } else {
                        // On a refusal the name field shows the server's msg instead of a name,
                        // and groupInfo stays null.
                        mBinding.groupName.setText(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The request carries the group owner's id as GMid, the field by which a type 16 message is
     * kept only for the owner (ImApplication).
     */
    private void applyJoinChatGroup() {
        JSONObject extra = new JSONObject();
        try {
            extra.put("GMid", String.valueOf(groupInfo.getData().getCreatUser().getId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The last string argument is the current time in milliseconds.
        SendRequest.applyJoinChatGroup(ImApplication.userInfo.token, extra.toString(), cgid, String.valueOf(System.currentTimeMillis()), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getBoolean("success")) {
                        // The chat screen takes a UserInfo for its peer, so the group is put into
                        // one: its id is cgid, and its name and icon come from the loaded info.
                        UserInfo group = new UserInfo();
                        group.setId(cgid);
                        group.setName(groupInfo.getData().getName());
                        group.setIcon(groupInfo.getData().getIcon());
                        Intent intent = new Intent(JoinGroupActicity.this, IMChatActivity.class);
                        intent.putExtra("userInfo", group);
                        // This is the same "group" value that SendRedActivity compares chat_type
                        // against to treat a chat as a group.
                        intent.putExtra("chat_type", "group");
                        startActivity(intent);
                        // finish() removes this screen, so going back from the chat does not
                        // return to the join button.
                        finish();
                    } else {
                        // When the server refuses the join, its msg is shown and the screen stays
                        // open.
                        ToastUtils.show(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
