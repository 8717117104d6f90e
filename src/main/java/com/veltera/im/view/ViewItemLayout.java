package com.veltera.im.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.veltera.im.R;
import com.veltera.im.databinding.ViewItemLayoutBinding;

/**
 * One row of a settings-style list: a title on the left, a text on the right and, where the layout
 * asks for it with showSwitch, a switch whose selected state is on. The layout sets the title with
 * android:text and the right-hand text with android:hint.
 */
public class ViewItemLayout extends FrameLayout {
    public ViewItemLayoutBinding mBinding;

    public ViewItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_item_layout, this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewItemLayout);
        mBinding.itemTitle.setText(a.getString(R.styleable.ViewItemLayout_android_text));
        mBinding.itemContent.setText(a.getString(R.styleable.ViewItemLayout_android_hint));
        mBinding.itemSwitch.setVisibility(a.getBoolean(R.styleable.ViewItemLayout_showSwitch, false) ? VISIBLE : GONE);
        a.recycle();
    }

    public void setHintText(String text) {
        mBinding.itemContent.setText(text);
    }
}
