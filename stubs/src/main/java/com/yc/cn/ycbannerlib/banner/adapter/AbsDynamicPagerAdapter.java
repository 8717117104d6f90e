/*
 * Stand-in for com.yc.cn.ycbannerlib.banner.adapter.AbsDynamicPagerAdapter of YCBanner, which no
 * registry serves: a PagerAdapter whose pages come from getView and are made again whenever the
 * data set changes.
 */
package com.yc.cn.ycbannerlib.banner.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class AbsDynamicPagerAdapter extends PagerAdapter {

    public abstract View getView(ViewGroup container, int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
