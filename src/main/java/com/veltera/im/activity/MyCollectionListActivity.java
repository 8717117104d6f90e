/*
 * Sets up only the title bar: the title is drawn bold and the left button closes the screen, while
 * the right button and title taps do nothing.
 */
package com.veltera.im.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.hjq.bar.OnTitleBarListener;
import com.veltera.im.R;
import com.veltera.im.activity.base.FitterBaseActivity;
import com.veltera.im.databinding.ActivityMyCollectionListLayoutBinding;

/**
 * 我的收藏: no call of the server lists collections, so the screen shows that there are none.
 */
public class MyCollectionListActivity extends FitterBaseActivity {

    private ActivityMyCollectionListLayoutBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataBindingUtil.setContentView both sets the layout and returns its binding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_collection_list_layout);
        // setFakeBoldText thickens the drawn title text without needing a bold typeface.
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
