package com.veltera.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The hold-to-talk button of the chat input bar (chat_edittext_layout).
 */
public class AudioRecorderButton extends Button {

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
