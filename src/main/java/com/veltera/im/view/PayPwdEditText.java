package com.veltera.im.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pay keyboard's password box, read and cleared as a whole by the pay password dialog.
 */
public class PayPwdEditText extends com.lantavel.PayPwdEditText {

    public PayPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getPwdText() {
        return getEditText().getText().toString();
    }

    public void clearText() {
        getEditText().setText("");
    }
}
