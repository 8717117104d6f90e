/*
 * Shows the signed-in user's profile summary from ImApplication.userInfo and routes taps on the
 * title bar and on eight entries to other screens. The profile is bound at creation only if
 * present, and again on every resume, so changes made elsewhere to the shared user object show
 * when the user returns. The right title item and the info row pass the current user to their
 * screens as the "user" extra; the wallet entry opens a web page through WalletModule.
 */
package com.veltera.im.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hjq.bar.OnTitleBarListener;
import com.veltera.baseim.model.UserInfo;
import com.veltera.im.R;
import com.veltera.im.activity.AccountManagerActivity;
import com.veltera.im.activity.BlacklistActivity;
import com.veltera.im.activity.ChatGroupListActivity;
import com.veltera.im.activity.MyCollectionListActivity;
import com.veltera.im.activity.PluginListActivity;
import com.veltera.im.activity.QRCodeActivity;
import com.veltera.im.activity.SettingsActivity;
import com.veltera.im.activity.UpdateUserActivity;
import com.veltera.im.activity.WalletModule;
import com.veltera.im.activity.base.FitterBaseActivity;
import com.veltera.im.application.ImApplication;
import com.veltera.im.databinding.ActivityMainMyBinding;

/**
 * 我的
 */
public class MainMyActivity extends FitterBaseActivity implements View.OnClickListener {
    private ActivityMainMyBinding mBinding;
    /**
     * Holds the reference from ImApplication.userInfo and is refreshed in onResume; it can be
     * null, and is then passed as it is to the QR code and edit screens.
     */
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = (ActivityMainMyBinding) getViewData(this, R.layout.activity_main_my);
        userInfo = ImApplication.userInfo;
        // Binding is skipped when no user is loaded.
        if (userInfo != null) {
            mBinding.setUserinfo(userInfo);
        }
        mBinding.titlebar.getTitleView().getPaint().setFakeBoldText(true);
        mBinding.titlebar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                Intent intent = new Intent(MainMyActivity.this, QRCodeActivity.class);
                intent.putExtra("user", userInfo);
                startActivity(intent);
            }
        });

        mBinding.blacklist.setOnClickListener(this);
        mBinding.collection.setOnClickListener(this);
        mBinding.groupChat.setOnClickListener(this);
        mBinding.purse.setOnClickListener(this);
        mBinding.setting.setOnClickListener(this);
        mBinding.infoLayout.setOnClickListener(this);
        mBinding.pluginlist.setOnClickListener(this);
        mBinding.accountManager.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // All eight listeners set in onCreate land here and are told apart by view id; ids not
        // listed do nothing.
        switch (v.getId()) {
            case R.id.info_layout:
                Intent intent = new Intent(MainMyActivity.this, UpdateUserActivity.class);
                intent.putExtra("user", userInfo);
                startActivity(intent);
                break;
            case R.id.blacklist:
                startActivity(new Intent(MainMyActivity.this, BlacklistActivity.class));
                break;
            case R.id.groupChat:
                startActivity(new Intent(MainMyActivity.this, ChatGroupListActivity.class));
                break;
            case R.id.purse:
                // The wallet is a web page path handed to WalletModule rather than a native
                // screen.
                WalletModule.startWebModule(this, "/html/mywallet.html", null);
                break;
            case R.id.collection:
                startActivity(new Intent(MainMyActivity.this, MyCollectionListActivity.class));
                break;
            case R.id.setting:
                startActivity(new Intent(MainMyActivity.this, SettingsActivity.class));
                break;
            case R.id.pluginlist:
                startActivity(new Intent(MainMyActivity.this, PluginListActivity.class));
                break;
            case R.id.account_manager:
                startActivity(new Intent(MainMyActivity.this, AccountManagerActivity.class));
                break;
        }
    }


    @Override
    public void onResume() {
        // Read again on each resume, including the first one right after onCreate, and bound even
        // when null so the view follows the current shared value.
        userInfo = ImApplication.userInfo;
        mBinding.setUserinfo(userInfo);
        super.onResume();
    }
}
