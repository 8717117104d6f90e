package com.veltera.im.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A line of the given height (px) and colour after every row of a list: under each row of a
 * vertical list, right of each item of a horizontal one. setLeft moves the start of the lines of a
 * vertical list in from the left edge.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mOrientation;
    private int mHeight;
    private int mLeft;

    public RecycleViewDivider(Context context, int orientation, int height, int color) {
        mOrientation = orientation;
        mHeight = height;
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setLeft(int left) {
        mLeft = left;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mHeight);
        } else {
            outRect.set(0, 0, mHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(parent.getPaddingLeft() + mLeft, top, parent.getWidth() - parent.getPaddingRight(), top + mHeight, mPaint);
            } else {
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + mHeight, parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}
