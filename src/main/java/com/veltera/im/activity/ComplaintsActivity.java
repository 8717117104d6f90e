/*
 * Complaint form with a title bar whose right button checks that the text box is not blank, plus a
 * live character counter. Submitting with text shows a success toast and closes the screen.
 */
package com.veltera.im.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.hjq.bar.OnTitleBarListener;
import com.veltera.baseim.utils.ToastUtils;
import com.veltera.im.R;
import com.veltera.im.activity.base.FitterBaseActivity;
import com.veltera.im.databinding.ActivityComplaintsBinding;

/**
 * 投诉举报界面
 *
 */

public class ComplaintsActivity extends FitterBaseActivity {

    private ActivityComplaintsBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getViewData is an inherited helper that returns the layout's binding, so the result is
        // cast to the concrete binding type.
        mBinding = (ActivityComplaintsBinding) getViewData(this,R.layout.activity_complaints);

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
                // The text is trimmed first, so input made only of spaces or line breaks counts as
                // empty and the screen stays open.
                if(TextUtils.isEmpty(mBinding.content.getText().toString().trim())){
                    ToastUtils.showShort(ComplaintsActivity.this,"请输入举报内容");
                }else{
                    ToastUtils.showShort(ComplaintsActivity.this,"提交成功");
                    finish();
                }
            }
        });

        mBinding.content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

                if(s == null || s.toString().isEmpty()){
                    mBinding.textSum.setText("0/300");
                }

                // The counter shows the typed length over a limit of 300; for example, 42
                // characters gives "42/300". This overwrites the "0/300" set just above for empty
                // text.
                int sum = s.toString().length();

                mBinding.textSum.setText(sum + "/300");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
}
