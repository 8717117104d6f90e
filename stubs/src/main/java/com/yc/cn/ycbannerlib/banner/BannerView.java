/*
 * Stand-in for com.yc.cn.ycbannerlib.banner.BannerView of YCBanner, which no registry serves: a
 * ViewPager that turns to the next page every play delay (back to the first after the last), with
 * a row of dots for the pages. A tap on a page tells the OnBannerClickListener its position; each
 * new page is told to the OnPageListener. Touching the banner holds the play until it is let go.
 */
package com.yc.cn.ycbannerlib.banner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class BannerView extends RelativeLayout {

    private static final int DOT_SELECTED = 0xFFFFFFFF;
    private static final int DOT_NORMAL = 0x88FFFFFF;

    private final ViewPager mViewPager;
    private final LinearLayout mHintView;
    private final GestureDetector mTapDetector;
    private PagerAdapter mAdapter;
    private int mPlayDelay = 3000;
    private int mAnimationDuration;
    private boolean mPlaying;
    private OnBannerClickListener mBannerClickListener;
    private OnPageListener mPageListener;

    private final Runnable mPlayNext = new Runnable() {
        @Override
        public void run() {
            if (!mPlaying) {
                return;
            }
            turnToNextPage();
            postDelayed(this, mPlayDelay);
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mHintView = new LinearLayout(context);
        LayoutParams hintParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        hintParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(mHintView, hintParams);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showHint(position);
                if (mPageListener != null) {
                    mPageListener.onPageChange(position);
                }
            }
        });
        mTapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mBannerClickListener != null && mAdapter != null && mAdapter.getCount() > 0) {
                    mBannerClickListener.onItemClick(mViewPager.getCurrentItem());
                }
                return false;
            }
        });
    }

    public void setPlayDelay(int playDelay) {
        mPlayDelay = playDelay;
        if (mPlaying) {
            startPlay();
        }
    }

    /** How long, in ms, the automatic turn to the next page takes. */
    public void setAnimationDuration(int duration) {
        mAnimationDuration = duration;
    }

    public void setAdapter(PagerAdapter adapter) {
        mAdapter = adapter;
        mViewPager.setAdapter(adapter);
        mHintView.removeAllViews();
        int size = dp(6);
        for (int i = 0; i < adapter.getCount(); i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            dot.setBackground(shape);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            mHintView.addView(dot, params);
        }
        showHint(mViewPager.getCurrentItem());
        if (adapter.getCount() > 1) {
            startPlay();
        } else {
            stopPlay();
        }
    }

    /** Where the dots sit along the bottom, an android.view.Gravity value. */
    public void setHintGravity(int gravity) {
        mHintView.setGravity(gravity);
    }

    public void setHintPadding(int left, int top, int right, int bottom) {
        mHintView.setPadding(left, top, right, bottom);
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        mBannerClickListener = listener;
    }

    public void setOnPageListener(OnPageListener listener) {
        mPageListener = listener;
    }

    private void startPlay() {
        mPlaying = true;
        removeCallbacks(mPlayNext);
        postDelayed(mPlayNext, mPlayDelay);
    }

    private void stopPlay() {
        mPlaying = false;
        removeCallbacks(mPlayNext);
    }

    private void showHint(int position) {
        for (int i = 0; i < mHintView.getChildCount(); i++) {
            ((GradientDrawable) mHintView.getChildAt(i).getBackground()).setColor(i == position ? DOT_SELECTED : DOT_NORMAL);
        }
    }

    /**
     * Drags the pager one page width over the animation duration; with no duration, no width yet,
     * or at the last page, it turns at once.
     */
    private void turnToNextPage() {
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        if (count < 2 || mViewPager.isFakeDragging()) {
            return;
        }
        int next = (mViewPager.getCurrentItem() + 1) % count;
        final int width = mViewPager.getWidth();
        if (mAnimationDuration <= 0 || width == 0 || next == 0 || !mViewPager.beginFakeDrag()) {
            mViewPager.setCurrentItem(next, next != 0);
            return;
        }
        ValueAnimator drag = ValueAnimator.ofInt(0, width);
        drag.setDuration(mAnimationDuration);
        drag.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private int mDragged;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                if (mViewPager.isFakeDragging()) {
                    mViewPager.fakeDragBy(mDragged - value);
                }
                mDragged = value;
            }
        });
        drag.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mViewPager.isFakeDragging()) {
                    mViewPager.endFakeDrag();
                }
            }
        });
        drag.start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        mTapDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(mPlayNext);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mPlaying) {
            startPlay();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mPlaying) {
            startPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mPlayNext);
        super.onDetachedFromWindow();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface OnBannerClickListener {
        void onItemClick(int position);
    }

    public interface OnPageListener {
        void onPageChange(int current);
    }
}
