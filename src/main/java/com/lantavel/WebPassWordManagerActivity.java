/*
 * Asks for a six-digit pay password in a PayPwdEditText and finishes with RESULT_OK and the digits
 * in the number extra as soon as all six are entered; back finishes with no result set.
 */
package com.lantavel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

/**
 * 网页的支付密码输入：用系统键盘输入六位数字，以 number 返回
 */
public class WebPassWordManagerActivity extends Activity {

    ImageView back;
    PayPwdEditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_pass_word_manager);

        back = findViewById(R.id.back);
        editText = findViewById(R.id.et_paypwd);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // initStyle takes the text size in pixels, so 12dp is converted first; at a density of 2.0
        // it becomes 24 px.
        int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0F, getResources().getDisplayMetrics());
        // Six boxes with 1 px separators; the length 6 is what makes the finish callback wait for
        // six digits.
        editText.initStyle(R.drawable.bg_edittext_invite, 6, 1.0F, R.color.white_half, R.color.title_color, textSize);
        // Focus goes to the hidden field, so typing fills the boxes at once.
        editText.setFocus();
        editText.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {
                Intent intent = new Intent();
                intent.putExtra("number", str);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
