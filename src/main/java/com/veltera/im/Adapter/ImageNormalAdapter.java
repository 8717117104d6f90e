/*
 * Feeds a banner pager with pages built from a list of image URLs, one full-size ImageView per
 * position. The page count equals the list size.
 */
package com.veltera.im.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.veltera.baseim.utils.CommonUtil;
import com.veltera.im.utils.GlideLoader;
import com.yc.cn.ycbannerlib.banner.adapter.AbsDynamicPagerAdapter;

import java.util.List;

public class ImageNormalAdapter extends AbsDynamicPagerAdapter {

    private Context context;

    private List<String> banner;


    public ImageNormalAdapter(Context context, List<String> list) {
        this.context = context;
        this.banner = list;
    }

    @Override
    public View getView(ViewGroup container, final int position) {
        // Each call builds a new view instead of reusing one, and sizes it to fill the container.
        ImageView view = new ImageView(container.getContext());
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // On each side, 15 dp of horizontal padding is converted to pixels for the current screen
        // density.
        view.setPadding(CommonUtil.dip2px(context, 15.0F), 0, CommonUtil.dip2px(context, 15.0F), 0);

        GlideLoader.LoderImage(context, banner.get(position), view, 6);

        return view;
    }

    @Override
    public int getCount() {
        return banner.size();
    }

}
