/*
 * Fills the about screen when it is created: the app name from the string resources and the
 * version from the app's metadata. The title bar's left button closes the screen.
 */
package com.veltera.im.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.hjq.bar.OnTitleBarListener;
import com.veltera.im.R;
import com.veltera.im.activity.base.FitterBaseActivity;
import com.veltera.im.application.ImApplication;
import com.veltera.im.databinding.ActivityAboutUsLayoutBinding;

/**
 * 关于我们: the app's name and the version the manifest gives, as the settings screen shows it.
 */
public class AboutUsActivity extends FitterBaseActivity {

    private ActivityAboutUsLayoutBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_about_us_layout);
        // Makes the title text bold by drawing a fake bold on its paint.
        mBinding.titlebar.getTitleView().getPaint().setFakeBoldText(true);
        mBinding.name.setText(getString(R.string.app_name));
        // The version is read from the metadata key "version" and shown after the label 版本.
        mBinding.version.setText("版本 " + ImApplication.getMetaData("version"));
        // Only the left button does anything, and it finishes the activity; clicks on the title
        // and on the right button are ignored.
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
