/*
 * Reads the UserInfo passed in the intent once at creation and fills the avatar, name, phone and
 * number views from it. The title bar's left button closes the screen.
 */
package com.veltera.im.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.hjq.bar.OnTitleBarListener;
import com.veltera.baseim.model.UserInfo;
import com.veltera.im.R;
import com.veltera.im.activity.base.FitterBaseActivity;
import com.veltera.im.databinding.ActivityAccountInfoBinding;
import com.veltera.im.utils.GlideLoader;

/**
 * One account kept on this device, passed as "user": its avatar, name, phone and number.
 */
public class AccountInfoActivity extends FitterBaseActivity {

    private ActivityAccountInfoBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_account_info);
        mBinding.titlebar.getTitleView().getPaint().setFakeBoldText(true);
        // The caller must put a UserInfo under "user"; without it this is null and the next line
        // fails.
        UserInfo userInfo = (UserInfo) getIntent().getSerializableExtra("user");
        GlideLoader.LoderAvatar(this, userInfo.getIcon(), mBinding.icon, 100);
        mBinding.name.setText(userInfo.getName());
        mBinding.phone.setText(userInfo.getPhone());
        // The number is shown after the app_name_num label and a colon, for example "label:
        // 12345".
        mBinding.number.setText(getString(R.string.app_name_num) + ": " + userInfo.getNumber());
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
