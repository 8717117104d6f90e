/*
 * Lets the user choose a group type from two radio buttons and returns it to the calling screen.
 * The title bar's right button returns the choice as the int extra "groupType" with RESULT_OK and
 * closes; the left button closes without setting a result.
 */
package com.veltera.im.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.hjq.bar.OnTitleBarListener;
import com.veltera.im.R;
import com.veltera.im.databinding.ActivityCreateGroupTypeBinding;

public class CreateGroupTypeActivity extends AppCompatActivity {

    private ActivityCreateGroupTypeBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_create_group_type);

        // Draws the title text in bold through its Paint, with no bold typeface needed.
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


                // With no radio button checked the id is -1, so the default branch runs and the
                // screen stays open with no result set.
                switch (mBinding.radioGroup.getCheckedRadioButtonId()) {
                    case R.id.radio_type1:
                        Intent intent = new Intent();
                        // The first type is sent as 0 and the second as 1, so callers read
                        // "groupType" as an index rather than a layout id.
                        intent.putExtra("groupType", 0);
                        setResult(RESULT_OK,intent);
                        finish();
                        break;

                    case R.id.radio_type2:
                        Intent intent2 = new Intent();
                        intent2.putExtra("groupType", 1);
                        setResult(RESULT_OK,intent2);
                        finish();
                        break;

                    default:
                        break;
                }

            }
        });

    }
}
