/*
 * Builds a 4-by-3 grid of buttons in code from KEYS, three per row, and reports each tap to the
 * OnNumberKeyboardListener. Each visible key carries its code in its tag, either its digit or
 * KEYCODE_DELETE for the last key, and onClick reads that tag back.
 */
package com.lantavel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * 数字键盘：1-9、0 和删除键，按键交给 {@link OnNumberKeyboardListener}
 */
public class XNumberKeyboardView extends LinearLayout implements View.OnClickListener {

    /**
     * Negative, so it can't be mistaken for any digit 0 to 9.
     */
    private static final int KEYCODE_DELETE = -12;
    /**
     * The grid read row by row; the empty string is the blank cell left of 0.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};

    private OnNumberKeyboardListener onNumberKeyboardListener;

    public XNumberKeyboardView(Context context) {
        this(context, null);
    }

    public XNumberKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = null;
        for (int i = 0; i < KEYS.length; i++) {
            // A new row starts at i 0, 3, 6 and 9, giving 1-3, 4-6, 7-9, then blank, 0, delete.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            Button key = new Button(context);
            key.setText(KEYS[i]);
            if (KEYS[i].isEmpty()) {
                // INVISIBLE keeps the cell's space, so 0 stays in the middle column; this key gets
                // no tag or listener.
                key.setVisibility(INVISIBLE);
            } else {
                // Only digit strings and the last key reach here, so parseInt is only given
                // digits.
                key.setTag(i == KEYS.length - 1 ? KEYCODE_DELETE : Integer.parseInt(KEYS[i]));
                key.setOnClickListener(this);
            }
            row.addView(key, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnNumberKeyboardListener(OnNumberKeyboardListener onNumberKeyboardListener) {
        this.onNumberKeyboardListener = onNumberKeyboardListener;
    }

    @Override
    public void onClick(View view) {
        // Taps before a listener is set are dropped.
        if (onNumberKeyboardListener == null) {
            return;
        }
        int num = (int) view.getTag();
        onNumberKeyboardListener.onNumberKey(num, num == KEYCODE_DELETE ? "" : String.valueOf(num));
    }
}
