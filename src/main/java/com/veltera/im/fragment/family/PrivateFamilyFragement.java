/*
 * Builds a private-family screen: a list of names shown in a RecyclerView inside an outer scroll
 * view, plus a navigation bar that moves between two containers as the page scrolls. After each
 * layout pass, the header's height plus 10dp becomes a scroll threshold. The scroll listener uses
 * that threshold to reparent the navigation bar. Scrolling down past it pins the bar in the
 * suspension container. Scrolling back up above it returns the bar to its fixed place.
 */
package com.veltera.im.fragment.family;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.veltera.baseim.utils.CommonUtil;
import com.veltera.im.Adapter.JinianguanListAdpter;
import com.veltera.im.R;
import com.veltera.im.databinding.FragmentPrivateFamilyFragementBinding;
import com.veltera.im.fragment.base.FitterBaseFragment;
import com.veltera.im.utils.UnitUtils;
import com.veltera.im.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class PrivateFamilyFragement extends FitterBaseFragment {

    private FragmentPrivateFamilyFragementBinding mBinding;

    /**
     * View.setOnScrollChangeListener exists only from API 23, and this annotation silences the
     * lint check for that call.
     */
    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup view, Bundle bundle) {
        // Inflated without attaching to the container; the fragment machinery adds the returned
        // root later.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_private_family_fragement, view, false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mBinding.recyclerView.setLayoutManager(layoutManager);
        // Horizontal divider between rows in divide_color, drawn for a vertical list.
        RecycleViewDivider divider = new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.divide_color));
        // setLeft receives 75dp converted to pixels for the current screen density.
        divider.setLeft(UnitUtils.dip2px(getActivity(), 75));
        mBinding.recyclerView.addItemDecoration(divider);
        mBinding.recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Nested scrolling is off so the list moves with the outer scroll view instead of
        // scrolling on its own.
        mBinding.recyclerView.setNestedScrollingEnabled(false);

        mBinding.headView.getHeight();
        ViewTreeObserver vto = mBinding.headView.getViewTreeObserver();
        // The header height is only known after layout, so the threshold is computed here rather
        // than directly in onCreateView.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Threshold example: a 300px header on a density-3 screen gives 300 + 30 = 330px.
                int finalHeight = mBinding.headView.getHeight() + CommonUtil.dip2px(getActivity(), 10);
                // Each layout pass installs a fresh listener, which replaces the previous one, so
                // the threshold follows any change in header height.
                mBinding.scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        int contentHeight;
                        int scrollViewMeasuredHeight;
                        if (mBinding.scrollView.getScrollY() != 0) {
                            View contentView = mBinding.scrollView.getChildAt(0);
                            contentHeight = contentView.getMeasuredHeight();
                            scrollViewMeasuredHeight = mBinding.scrollView.getScrollY();
                            int scrollViewHeight = mBinding.scrollView.getHeight();
                        }
                        // Equal scroll positions count as scrolling down, so an unchanged position
                        // at or beyond the threshold still pins the bar.
                        if (scrollY >= oldScrollY && scrollY >= finalHeight) {
                            // An empty target container means the bar is not there yet; the check
                            // keeps repeated scroll events from re-adding it.
                            if (mBinding.lineAddNavigationSuspension.getChildCount() == 0) {
                                if (mBinding.navigation.getParent() != null) {
                                    ((ViewGroup) mBinding.navigation.getParent()).removeView(mBinding.navigation);
                                    mBinding.lineAddNavigationSuspension.addView(mBinding.navigation);
                                }
                            }
                        } else if (scrollY < oldScrollY && scrollY < finalHeight) {
                            // Scrolling up from 400px to 320px with a 330px threshold takes this
                            // branch and moves the bar back.
                            if (mBinding.lineAddNavigationFixation.getChildCount() == 0) {
                                if (mBinding.navigation.getParent() != null) {
                                    ((ViewGroup) mBinding.navigation.getParent()).removeView(mBinding.navigation);
                                    mBinding.lineAddNavigationFixation.addView(mBinding.navigation);
                                }
                            }
                        }
                    }
                });
            }
        });

        // Twelve hard-coded entries, the last eleven identical, make up the whole data set shown
        // in the list.
        List<String> pplist = new ArrayList<>();
        pplist.add("孔子");
        pplist.add("孟子");
        pplist.add("孟子");
        pplist.add("孟子");
        pplist.add("孟子");
        pplist.add("孟子");
        pplist.add("孟子");
        pplist.add("孟子");
        pplist.add("孟子");
        pplist.add("孟子");
        pplist.add("孟子");
        pplist.add("孟子");
        JinianguanListAdpter listAdapter = new JinianguanListAdpter(getActivity(), pplist);
        mBinding.recyclerView.setAdapter(listAdapter);
        return mBinding.getRoot();
    }


}
