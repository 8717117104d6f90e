/*
 * Stand-in for com.jcodecraeer.xrecyclerview.XRecyclerView, which no registry serves: a
 * RecyclerView whose adapter gets a refresh header above its rows and a load-more footer below.
 * Pulling the list down past the header's height, or calling refresh(), shows the header and asks
 * the LoadingListener to refresh; scrolling to the footer shows the loading text and asks it to
 * load more. refreshComplete() and loadMoreComplete() hide them again. Positions given to the
 * app's adapter are its own (the header is not counted).
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

public class XRecyclerView extends RecyclerView {

    private static final int TYPE_REFRESH_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_LOAD_MORE_FOOTER = Integer.MIN_VALUE + 1;
    /** A pull moves the header by half the finger's travel. */
    private static final float DRAG_RATE = 2;

    private final LinearLayout mHeaderView;
    private final LinearLayout mFooterView;
    private final TextView mFooterText;
    private final int mRefreshHeight;
    private LoadingListener mLoadingListener;
    private WrapAdapter mWrapAdapter;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private float mLastY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                getResources().getDisplayMetrics());
        // The header here is only a centred spinner, where the library's refresh header also shows
        // an arrow and a pull-to-refresh status text.
        mHeaderView = progressRow(context);
        setHeaderHeight(0);
        mFooterView = progressRow(context);
        mFooterText = new TextView(context);
        mFooterView.addView(mFooterText);
        mFooterView.setVisibility(GONE);
    }

    private LinearLayout progressRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        row.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, mRefreshHeight));
        row.addView(new ProgressBar(context), new LinearLayout.LayoutParams(mRefreshHeight / 2, mRefreshHeight / 2));
        return row;
    }

    /** The app's code passes an animation style; this list has one spinner for every style. */
    public void setRefreshProgressStyle(int style) {
    }

    /**
     * The style is ignored in this stub, and the footer keeps its one plain spinner, where the
     * library passes the style on to its load-more footer's indicator.
     */
    public void setLoadingMoreProgressStyle(int style) {
    }

    /**
     * loading is shown while more rows load. The "no more" state is entered through setNoMore,
     * which the app never calls, so noMore is not shown.
     */
    public void setFootViewText(String loading, String noMore) {
        mFooterText.setText(loading);
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        mWrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
    }

    /** Shows the refresh header and asks the listener to refresh. */
    public void refresh() {
        if (mLoadingListener == null || mRefreshing) {
            return;
        }
        mRefreshing = true;
        setHeaderHeight(mRefreshHeight);
        scrollToPosition(0);
        mLoadingListener.onRefresh();
    }

    public void refreshComplete() {
        mRefreshing = false;
        setHeaderHeight(0);
    }

    public void loadMoreComplete() {
        mLoadingMore = false;
        mFooterView.setVisibility(GONE);
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = mHeaderView.getLayoutParams();
        params.height = Math.max(height, 0);
        mHeaderView.setLayoutParams(params);
    }

    private boolean isHeaderShown() {
        return mHeaderView.getParent() != null && mHeaderView.getTop() >= 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mLastY == -1) {
            mLastY = event.getRawY();
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = event.getRawY() - mLastY;
                mLastY = event.getRawY();
                int height = mHeaderView.getLayoutParams().height;
                if (mLoadingListener != null && !mRefreshing && isHeaderShown() && (deltaY > 0 || height > 0)) {
                    setHeaderHeight(height + (int) (deltaY / DRAG_RATE));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                int pulled = mHeaderView.getLayoutParams().height;
                if (!mRefreshing && pulled >= mRefreshHeight) {
                    mRefreshing = true;
                    setHeaderHeight(mRefreshHeight);
                    mLoadingListener.onRefresh();
                } else if (!mRefreshing && pulled > 0) {
                    setHeaderHeight(0);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || mLoadingMore || mRefreshing
                || mWrapAdapter == null || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        if (last >= mWrapAdapter.getItemCount() - 1) {
            mLoadingMore = true;
            mFooterView.setVisibility(VISIBLE);
            mLoadingListener.onLoadMore();
        }
    }

    public interface LoadingListener {

        void onRefresh();

        void onLoadMore();
    }

    /** The app's adapter with the header row first and the footer row last. */
    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter<ViewHolder> mAdapter;

        @SuppressWarnings("unchecked")
        WrapAdapter(Adapter adapter) {
            mAdapter = adapter;
            mAdapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart + 1, itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + 1, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + 1, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyItemMoved(fromPosition + 1, toPosition + 1);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mAdapter.getItemCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position == getItemCount() - 1) {
                return TYPE_LOAD_MORE_FOOTER;
            }
            return mAdapter.getItemViewType(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER || viewType == TYPE_LOAD_MORE_FOOTER) {
                View row = viewType == TYPE_REFRESH_HEADER ? mHeaderView : mFooterView;
                if (row.getParent() != null) {
                    ((ViewGroup) row.getParent()).removeView(row);
                }
                return new ViewHolder(row) {
                };
            }
            return mAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            onBindViewHolder(holder, position, Collections.emptyList());
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            int type = getItemViewType(position);
            if (type != TYPE_REFRESH_HEADER && type != TYPE_LOAD_MORE_FOOTER) {
                mAdapter.onBindViewHolder(holder, position - 1, payloads);
            }
        }
    }
}
