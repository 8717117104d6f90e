/*
 * Builds the list of accounts once, at creation: the logged-in user and, when one is kept, the
 * account used before it. Each is turned into a string and handed to AccountManagerAdapter. The
 * title bar's left button closes the screen.
 */
package com.veltera.im.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.hjq.bar.OnTitleBarListener;
import com.veltera.baseim.model.UserInfo;
import com.veltera.im.Adapter.AccountManagerAdapter;
import com.veltera.im.IMSharedPreferences.ImSharedPreferences;
import com.veltera.im.R;
import com.veltera.im.activity.base.FitterBaseActivity;
import com.veltera.im.application.ImApplication;
import com.veltera.im.databinding.ActivityAccountManagerBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 账号管理: the accounts kept on this device, the current one and the one used before it, each
 * as the JSON UserInfo.toString gives, the way ImSharedPreferences keeps them.
 */
public class AccountManagerActivity extends FitterBaseActivity {

    private ActivityAccountManagerBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_account_manager);
        mBinding.titlebar.getTitleView().getPaint().setFakeBoldText(true);
        // The current account always comes first, so it is at position 0 and the earlier account,
        // if any, at position 1.
        List<String> accounts = new ArrayList<>();
        // ImApplication.userInfo must be set before this screen opens.
        accounts.add(ImApplication.userInfo.toString());
        // Null when no earlier account is kept or its JSON cannot be parsed, and in both cases the
        // list holds the current account alone.
        UserInfo history = ImSharedPreferences.getHistoryUserInfo();
        if (history != null) {
            accounts.add(history.toString());
        }
        mBinding.list.setLayoutManager(new LinearLayoutManager(this));
        mBinding.list.setAdapter(new AccountManagerAdapter(this, accounts));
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
}
