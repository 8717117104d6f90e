/*
 * Stand-in for com.hjq.bar.TitleBar of the TitleBar library, which no registry serves: a bar with
 * a left view (a back arrow unless app:backButton="false"), a centred title (app:title) and a
 * right view (app:rightTitle, app:rightIcon); taps go to its OnTitleBarListener.
 */
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hjq.bar.style.TitleBarLightStyle;
import com.veltera.im.R;

public class TitleBar extends FrameLayout implements View.OnClickListener {

    private static TitleBarLightStyle sDefaultStyle;

    private final TextView mLeftView;
    private final TextView mTitleView;
    private final TextView mRightView;
    private final int mBarHeight;
    private OnTitleBarListener mListener;

    /** Sets the look of every TitleBar made after this call. */
    public static void initStyle(TitleBarLightStyle style) {
        sDefaultStyle = style;
    }

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TitleBarLightStyle style = sDefaultStyle != null ? sDefaultStyle : new TitleBarLightStyle(context);
        mBarHeight = dp(style.getHeight());
        int padding = dp(style.getSidePadding());

        mLeftView = addText(Gravity.START | Gravity.CENTER_VERTICAL, style.getSideColor(), style.getSideSize(), padding);
        mTitleView = addText(Gravity.CENTER, style.getTitleColor(), style.getTitleSize(), padding);
        mTitleView.setSingleLine();
        mTitleView.setEllipsize(android.text.TextUtils.TruncateAt.END);
        mRightView = addText(Gravity.END | Gravity.CENTER_VERTICAL, style.getSideColor(), style.getSideSize(), padding);
        if (getBackground() == null) {
            setBackground(style.getBackground());
        }

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        if (array.getBoolean(R.styleable.TitleBar_backButton, true)) {
            // This stub's light style draws a plain filled triangle for the back arrow, where the
            // library's light style supplies its own back-arrow image.
            Drawable back = style.getBackIcon();
            back.setBounds(0, 0, dp(10), dp(16));
            mLeftView.setCompoundDrawables(back, null, null, null);
        }
        mTitleView.setText(array.getText(R.styleable.TitleBar_title));
        mRightView.setText(array.getText(R.styleable.TitleBar_rightTitle));
        if (array.hasValue(R.styleable.TitleBar_rightIcon)) {
            setRightIcon(array.getResourceId(R.styleable.TitleBar_rightIcon, 0));
        }
        array.recycle();
    }

    private TextView addText(int gravity, int color, float sizeSp, int padding) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setPadding(padding, 0, padding, 0);
        view.setOnClickListener(this);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        if (mode != MeasureSpec.EXACTLY) {
            int height = mode == MeasureSpec.AT_MOST
                    ? Math.min(mBarHeight, MeasureSpec.getSize(heightMeasureSpec)) : mBarHeight;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onClick(View v) {
        if (mListener == null) {
            return;
        }
        if (v == mLeftView) {
            mListener.onLeftClick(v);
        } else if (v == mTitleView) {
            mListener.onTitleClick(v);
        } else if (v == mRightView) {
            mListener.onRightClick(v);
        }
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        mListener = listener;
    }

    public TextView getLeftView() {
        return mLeftView;
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public TextView getRightView() {
        return mRightView;
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public void setRightTitle(CharSequence title) {
        mRightView.setText(title);
    }

    /** Shows the drawable at the right edge of the right view, at its own size. */
    public void setRightIcon(int id) {
        mRightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, id, 0);
    }
}
