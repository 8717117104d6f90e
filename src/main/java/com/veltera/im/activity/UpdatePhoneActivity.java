/*
 * A phone-number screen that only shows its layout with a bold title and closes when the title
 * bar's left button is pressed.
 */
package com.veltera.im.activity;

import android.os.Bundle;
import android.view.View;

import com.hjq.bar.OnTitleBarListener;
import com.veltera.im.R;
import com.veltera.im.activity.base.FitterBaseActivity;
import com.veltera.im.databinding.ActivityUpdatePhoneBinding;

public class UpdatePhoneActivity extends FitterBaseActivity {

    ActivityUpdatePhoneBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = (ActivityUpdatePhoneBinding) getViewData(this, R.layout.activity_update_phone);
        // Fake bold thickens the title's strokes through its Paint without needing a bold
        // typeface.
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
    }
}
