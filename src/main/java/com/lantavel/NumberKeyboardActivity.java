/*
 * Collects a number typed on an on-screen number keyboard into a PayPwdEditText and returns it to
 * the caller as the "number" extra with RESULT_OK. The keyboard view reports each key press to
 * onNumberKey, which appends the key's text or removes the last character; when the edit text
 * reports it is finished, onFinish sets the result and closes the activity. The back button closes
 * the activity without setting any result. Both exits use the same fade transition.
 */
package com.lantavel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.baselibrary.utils.CommonUtil;

public class NumberKeyboardActivity extends Activity implements OnNumberKeyboardListener{

    ImageView back;
    PayPwdEditText editText;
    XNumberKeyboardView keyboardView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_number_keyboard);

        back = findViewById(R.id.back);
        editText = findViewById(R.id.et_paypwd);
        keyboardView = findViewById(R.id.view_keyboard);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
            }
        });
        keyboardView.setOnNumberKeyboardListener(this);
        editText.initStyle(R.drawable.bg_edittext_invite,6,1.0F,R.color.white_half,R.color.title_color, CommonUtil.dip2px(this,12.0F));
        editText.setFocus();
        editText.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {
                editText.setShowPwd(true);
                Intent intent = new Intent();
                intent.putExtra("number",str);
                setResult(RESULT_OK,intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
            }
        });

    }

    @Override
    public void onNumberKey(int num, String type) {
        // -12 is the delete key: remove the last character
        if (num == -12) {
            // For an empty field start is -1, so the guard skips the delete rather than passing a
            // negative range; with "123", start is 2 and delete(2, 3) removes the "3".
            int start = editText.getEditText().length() - 1;
            if (start >= 0){
                editText.getEditText().getText().delete(start, start + 1);
            }
        } else {
            editText.getEditText().append(type);
        }
    }
}
