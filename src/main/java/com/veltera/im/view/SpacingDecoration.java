/*
 * getItemOffsets finds each child's column from its adapter position and the grid's span count,
 * which is taken as 1 for any other layout manager. It splits the horizontal spacing between the
 * cell's left and right offsets so that every column loses the same total width and the columns
 * stay equal.
 */
package com.veltera.im.view;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gaps between the cells of a grid: horizontalSpacing between columns and verticalSpacing between
 * rows. With includeEdge the outer edges get the same gaps, otherwise only the inner ones.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {
    private int horizontalSpacing;
    private int verticalSpacing;
    private boolean includeEdge;

    public SpacingDecoration(int horizontalSpacing, int verticalSpacing, boolean includeEdge) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int column = position % spanCount;
        if (includeEdge) {
            // With 3 spans and spacing 30, the columns get left/right offsets of 30/10, 20/20 and
            // 10/30. Each gap between cells is then 30, as are both outer edges.
            outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount;
            outRect.right = (column + 1) * horizontalSpacing / spanCount;
            // Only the first row gets top spacing and every row gets bottom spacing, so rows are
            // spaced once between each other and once at each end.
            if (position < spanCount) {
                outRect.top = verticalSpacing;
            }
            outRect.bottom = verticalSpacing;
        } else {
            // Without edges, the same example gives 0/20, 10/10 and 20/0: inner gaps of 30 and no
            // outer ones. Top spacing then goes only to rows after the first.
            outRect.left = column * horizontalSpacing / spanCount;
            outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
            if (position >= spanCount) {
                outRect.top = verticalSpacing;
            }
        }
    }
}
