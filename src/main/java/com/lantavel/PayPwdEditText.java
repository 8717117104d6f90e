/*
 * Draws a row of password boxes over a transparent numeric EditText; the text lives in the hidden
 * field and each box mirrors one character. initStyle must be called to create the boxes and the
 * length limit; until then there are no boxes and the finish callback never fires. Each text
 * change redraws the boxes through showText, and whenever the length equals the box count the
 * whole text goes to the OnTextFinishListener. setShowPwd switches the boxes between the real
 * characters and dots.
 */
package com.lantavel;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 支付密码输入框：一格一位，输满后交给 {@link OnTextFinishListener}
 */
public class PayPwdEditText extends FrameLayout {

    private final EditText editText;
    private final LinearLayout boxLayout;
    /**
     * Empty until initStyle runs, which makes the loop in showText and the finish check do
     * nothing.
     */
    private TextView[] boxes = new TextView[0];
    private boolean showPwd;
    private OnTextFinishListener onTextFinishListener;

    public PayPwdEditText(Context context) {
        this(context, null);
    }

    public PayPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The typed text stays in a transparent EditText under the boxes.
        editText = new EditText(context);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        boxLayout = new LinearLayout(context);
        // Added after the EditText, so the boxes are drawn on top of it.
        addView(boxLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                showText();
                // Fires on any change that leaves the text exactly full: typing the sixth of six
                // digits fires, and deleting a digit then retyping it fires again.
                if (boxes.length > 0 && s.length() == boxes.length && onTextFinishListener != null) {
                    onTextFinishListener.onFinish(s.toString());
                }
            }
        });
    }

    /**
     * @param bgDrawableRes     背景
     * @param pwdLength         密码位数
     * @param splitLineWidth    分隔线宽度(px)
     * @param splitLineColorRes 分隔线颜色
     * @param pwdColorRes       密码颜色
     * @param pwdTextSize       密码字号(px)
     */
    public void initStyle(int bgDrawableRes, int pwdLength, float splitLineWidth, int splitLineColorRes, int pwdColorRes, int pwdTextSize) {
        setBackgroundResource(bgDrawableRes);
        // LengthFilter caps typed input at pwdLength characters, one per box.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pwdLength)});
        // Resource ids are resolved to actual color values here.
        int splitLineColor = getResources().getColor(splitLineColorRes);
        int pwdColor = getResources().getColor(pwdColorRes);
        // Old boxes and lines are removed first, so initStyle can be called again with a different
        // length.
        boxLayout.removeAllViews();
        boxes = new TextView[pwdLength];
        for (int i = 0; i < pwdLength; i++) {
            // Lines only go between boxes: pwdLength 6 gives 6 boxes and 5 lines.
            if (i > 0) {
                View line = new View(getContext());
                line.setBackgroundColor(splitLineColor);
                // The width is rounded and kept at least 1 px: 0.4 gives 1, 1.6 gives 2.
                boxLayout.addView(line, new LinearLayout.LayoutParams(Math.max(1, Math.round(splitLineWidth)), LayoutParams.MATCH_PARENT));
            }
            TextView box = new TextView(getContext());
            box.setGravity(Gravity.CENTER);
            box.setTextColor(pwdColor);
            box.setTextSize(TypedValue.COMPLEX_UNIT_PX, pwdTextSize);
            // Zero width with weight 1 makes all boxes share equally the space the lines leave.
            boxLayout.addView(box, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            boxes[i] = box;
        }
        // Fills the new boxes with any text already typed.
        showText();
    }

    public void setFocus() {
        editText.requestFocus();
    }

    public void setShowPwd(boolean showPwd) {
        this.showPwd = showPwd;
        showText();
    }

    public EditText getEditText() {
        return editText;
    }

    public void setOnTextFinishListener(OnTextFinishListener onTextFinishListener) {
        this.onTextFinishListener = onTextFinishListener;
    }

    private void showText() {
        Editable text = editText.getText();
        for (int i = 0; i < boxes.length; i++) {
            // Boxes past the end of the text are blanked, so deleting a digit clears the last
            // filled box.
            if (i >= text.length()) {
                boxes[i].setText("");
            } else {
                // Each filled box shows the character itself when showPwd is set, otherwise a dot.
                boxes[i].setText(showPwd ? String.valueOf(text.charAt(i)) : "●");
            }
        }
    }

    public interface OnTextFinishListener {
        void onFinish(String str);
    }
}
