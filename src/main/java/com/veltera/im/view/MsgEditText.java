package com.veltera.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The text box of the chat input bar (chat_edittext_layout).
 */
public class MsgEditText extends EditText {

    public MsgEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
