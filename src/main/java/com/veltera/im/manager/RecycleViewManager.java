package com.veltera.im.manager;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Moves a list to an item.
 */
public class RecycleViewManager {

    /**
     * Scrolls smoothly until the item at position is in view; a position past the end (the item
     * count) scrolls to the last item.
     */
    public static void smoothMoveToPosition(RecyclerView recyclerView, int position) {
        int last = recyclerView.getAdapter().getItemCount() - 1;
        if (last >= 0) {
            recyclerView.smoothScrollToPosition(Math.min(position, last));
        }
    }

    /**
     * Puts the item at position at the top of the list, as the sidebar's letters do.
     */
    public static void smoothMoveToPosition1(RecyclerView recyclerView, int position) {
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
    }
}
