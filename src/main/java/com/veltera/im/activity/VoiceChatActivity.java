/*
 * Places a voice or video call to the friend handed in the intent. onCreate shows the friend's
 * avatar and a calling status, creates the application's Agora engine if it does not exist yet,
 * and sends the callee a push invitation that carries the call type. The push reply then replaces
 * the status with a waiting text on success, or with the server's msg on failure. The title bar's
 * back button and the hang-up image both finish the screen.
 */
package com.veltera.im.activity;

import android.os.Bundle;
import android.view.View;

import com.hjq.bar.OnTitleBarListener;
import com.misarex.SendRequest;
import com.misarex.callbacks.StringCallback;
import com.veltera.baseim.model.UserInfo;
import com.veltera.im.R;
import com.veltera.im.activity.base.FitterBaseActivity;
import com.veltera.im.application.ImApplication;
import com.veltera.im.databinding.ActivityVoicechatLayoutBinding;
import com.veltera.im.utils.GlideLoader;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A call to a friend ("ChatFriend"): "type" voice_send for a voice call, video_send for a video
 * call. It tells the callee with a push and waits for them on the application's Agora engine until
 * the user hangs up.
 */
public class VoiceChatActivity extends FitterBaseActivity {

    /**
     * Set in onCreate; the push callback writes the status text through it after the request
     * returns.
     */
    private ActivityVoicechatLayoutBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = (ActivityVoicechatLayoutBinding) getViewData(this, R.layout.activity_voicechat_layout);
        UserInfo friend = (UserInfo) getIntent().getSerializableExtra("ChatFriend");
        String type = getIntent().getStringExtra("type");
        // Any type other than video_send, null included, counts as a voice call; this one flag
        // picks both the title and the push text.
        boolean video = "video_send".equals(type);
        mBinding.titlebar.setTitle(video ? "视频通话" : "语音通话");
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
        // The ChatFriend extra has to be present, since its icon, name and id are read without a
        // check.
        GlideLoader.LoderAvatar(this, friend.getIcon(), mBinding.imageView, 100);
        mBinding.answerStatus.setText("正在呼叫" + friend.getName());
        mBinding.disconnectImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The engine lives on the application and is reused when it already exists, so a second
        // call does not create it again.
        if (ImApplication.getmAgoraAPI() == null) {
            ImApplication.setupAgoraEngine();
        }
        // The sender name comes from the logged-in user, and type is passed on unchanged so the
        // callee can tell voice from video. A failed request leaves the calling status as it is.
        SendRequest.pushAVChatMsg(ImApplication.userInfo.token, friend.getId(), getUserInfo().getName(), video ? "邀请你视频通话" : "邀请你语音通话", type, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    // A reply that is not JSON, or that lacks success or msg, is only logged, and
                    // the status keeps its calling text.
                    mBinding.answerStatus.setText(object.getBoolean("success") ? "等待对方接听" : object.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
