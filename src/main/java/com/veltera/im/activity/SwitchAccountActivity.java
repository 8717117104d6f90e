/*
 * Shows the signed-in account and one stored previous account, and switches between them. Tapping
 * the previous account's row does one of two things. With no stored account, it tears down the
 * session and goes to login. With a stored account, it asks for confirmation through a
 * SettingsDialog, whose button press comes back to Click. Confirming tears down messaging and
 * calling, saves the current user as the stored account, and installs the stored one, so the two
 * accounts trade places before MainActivity starts in a new task.
 */
package com.veltera.im.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.hjq.bar.OnTitleBarListener;
import com.veltera.baseim.model.UserInfo;
import com.veltera.baseim.service.yahu.ImSocketService;
import com.veltera.baseim.utils.MsgCache;
import com.veltera.im.CustomEvents.CustomClickEvents;
import com.veltera.im.IMSharedPreferences.ImSharedPreferences;
import com.veltera.im.R;
import com.veltera.im.activity.base.FitterBaseActivity;
import com.veltera.im.application.ImApplication;
import com.veltera.im.databinding.ActivitySwitchAccountLayoutBinding;
import com.veltera.im.service.AVChatService;
import com.veltera.im.utils.GlideLoader;
import com.veltera.im.view.SettingsDialog;

public class SwitchAccountActivity extends FitterBaseActivity implements CustomClickEvents {

    private ActivitySwitchAccountLayoutBinding mBinding;
    /**
     * Read once in onCreate and never refreshed while this screen is open.
     */
    private UserInfo history;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this,R.layout.activity_switch_account_layout);
        history = ImSharedPreferences.getHistoryUserInfo();
        // Each row is filled only when its user exists; otherwise it keeps its layout defaults.
        if(ImApplication.userInfo!= null){
            GlideLoader.LoderAvatar(this,ImApplication.userInfo.getIcon(),mBinding.currentAccountIcon,100);
            mBinding.currentAccount.setText(ImApplication.userInfo.getPhone());
        }
        if(history != null){
            GlideLoader.LoderAvatar(this,history.getIcon(),mBinding.historyAccountIcon,100);
            mBinding.historyAccount.setText(history.getPhone());
        }
        mBinding.historyAccountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing to switch to, the tap acts as a sign-out: it clears the message
                // cache, stops both services, the engine and polling, then opens login.
                if(history == null){
                    MsgCache.get(ImApplication.mContext).clear();
                    stopService(new Intent(ImApplication.mContext, ImSocketService.class));
                    stopService(new Intent(ImApplication.mContext, AVChatService.class));
                    ImApplication.getmAgoraAPI().stop();
                    ImApplication.messageCenterManager.stopPolling();
                    Intent intent = new Intent(SwitchAccountActivity.this, LoginActivity.class);
                    // Clearing the task removes every earlier activity, so back cannot return to
                    // the old session.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }else {
                    SettingsDialog dialog = new SettingsDialog(SwitchAccountActivity.this);
                    dialog.setTitle("是否切换账户");
                    dialog.setEvents(SwitchAccountActivity.this);
                    dialog.show();
                }

            }
        });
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
    }

    @Override
    public void Click(View v, String btnText) {
        // Only the "确认" button acts; any other button text is ignored.
        if (btnText.equals("确认")) {
            MsgCache.get(ImApplication.mContext).clear();
            stopService(new Intent(ImApplication.mContext, ImSocketService.class));
            stopService(new Intent(ImApplication.mContext, AVChatService.class));
            ImApplication.getmAgoraAPI().stop();
            // The engine is set up again after stopping, unlike the sign-out path, so calling
            // works for the incoming account.
            ImApplication.setupAgoraEngine();
            // The current user must be saved before setUserInfo replaces it; reversing these two
            // steps would lose the outgoing account.
            ImSharedPreferences.setHistoryUserInfo(ImApplication.userInfo.toString());
            ImApplication.setUserInfo(history);
            Intent intent = new Intent(SwitchAccountActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }
}
