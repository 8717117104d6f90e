package com.veltera.im.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SlideViewPager extends ViewPager {
    private boolean isSlide = false; //默认不可以滑动

    public SlideViewPager(@NonNull Context context) {
        super(context);
    }

    public SlideViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlide(boolean bslide) {
        isSlide = bslide;
    }

    /**
     * While isSlide is false the pager neither intercepts nor drags, so its children keep every
     * touch. With true it takes a gesture from them only once it turns into a swipe, as a
     * ViewPager does.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isSlide && super.onInterceptTouchEvent(ev);    //return false:不可以滑动； return true：可以滑动
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isSlide && super.onTouchEvent(ev);
    }
}
