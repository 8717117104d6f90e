/*
 * Builds a shopping home screen from one list of image URLs. The screen has a banner, a
 * four-column function grid, a horizontal product strip and a two-column product grid.
 * onCreateView inflates the data-bound layout, passes the same list to the banner and to three
 * adapters, and returns the root view. The two inner adapters are non-static, so they use the
 * fragment's activity to inflate rows and load images. Each adapter keeps the exact list handed to
 * refreshData. Tapping a banner page opens that page's URL in a viewing activity, but only when
 * the URL is an http or https address.
 */
package com.veltera.im.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltera.baseim.utils.CommonUtil;
import com.veltera.im.Adapter.ImageNormalAdapter;
import com.veltera.im.R;
import com.veltera.im.databinding.FragmentMainShoppingLayoutBinding;
import com.veltera.im.fragment.base.FitterBaseFragment;
import com.veltera.im.utils.GlideLoader;
import com.veltera.im.view.ScreenUtil;
import com.veltera.im.view.SpacingDecoration;
import com.yc.cn.ycbannerlib.banner.BannerView;

import java.util.ArrayList;
import java.util.List;

public class MainShoppingFragement extends FitterBaseFragment {

    /**
     * Assigned in onCreateView and then read by initBanner, so initBanner must only run after the
     * layout is inflated.
     */
    private FragmentMainShoppingLayoutBinding mBinding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_shopping_layout, container, false);
        mBinding.titlebar.getTitleView().getPaint().setFakeBoldText(true);//设置文字加粗

        // The same eight URLs feed the banner and all three lists. refreshData stores the
        // reference, not a copy, so the three adapters end up sharing this one list object.
        List<String> list = new ArrayList<String>();
        list.add("https://goss.veer.com/creative/vcg/veer/800water/veer-156964640.jpg");
        list.add("https://goss.veer.com/creative/vcg/veer/800water/veer-141542994.jpg");
        list.add("https://goss.veer.com/creative/vcg/veer/800water/veer-150292691.jpg");
        list.add("https://goss.veer.com/creative/vcg/veer/800water/veer-154928895.jpg");
        list.add("https://goss.veer.com/creative/vcg/veer/800water/veer-309297257.jpg");
        list.add("https://goss.veer.com/creative/vcg/veer/800water/veer-104088989.jpg");
        list.add("https://goss.veer.com/creative/vcg/veer/800water/veer-325975386.jpg");
        list.add("https://goss.veer.com/creative/vcg/veer/800water/veer-162201407.jpg");

        // Called after mBinding is assigned, because initBanner reads the banner view from it.
        initBanner(list);
        FuctionAdapter adapter = new FuctionAdapter();
        // With four columns, the eight URLs fill exactly two rows of the function grid.
        mBinding.recyclerView1.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // Nested scrolling is turned off for each list, so their scroll gestures are not
        // dispatched as nested scroll events to a parent.
        mBinding.recyclerView1.setNestedScrollingEnabled(false);
        mBinding.recyclerView1.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mBinding.recyclerView1.setAdapter(adapter);
        // refreshData runs after setAdapter. It swaps in the list and calls notifyDataSetChanged,
        // so the rows bind on the next layout pass.
        adapter.refreshData(list);

        // Type 0 makes ContentAdapter.onCreateViewHolder inflate the horizontal item layout; any
        // other value gives the vertical one.
        ContentAdapter adapter1 = new ContentAdapter(0);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        mBinding.recyclerView2.setLayoutManager(linearLayoutManager1);
        mBinding.recyclerView2.setNestedScrollingEnabled(false);
        mBinding.recyclerView2.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mBinding.recyclerView2.setAdapter(adapter1);
        adapter1.refreshData(list);


        // Type 1 selects the vertical item layout for this two-column grid.
        ContentAdapter adapter2 = new ContentAdapter(1);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getActivity(), 2);
        mBinding.recyclerView3.setLayoutManager(gridLayoutManager2);
        mBinding.recyclerView3.setNestedScrollingEnabled(false);
        mBinding.recyclerView3.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Both spacing arguments are 8 dp, converted to pixels for the screen density by dip2px.
        mBinding.recyclerView3.addItemDecoration(new SpacingDecoration(ScreenUtil.dip2px(8), ScreenUtil.dip2px(8), false));

        mBinding.recyclerView3.setAdapter(adapter2);
        adapter2.refreshData(list);


        return mBinding.getRoot();
    }


    /**
     * Configures the banner from the URL list: auto-play delay, page animation duration, adapter,
     * hint position and page callbacks.
     */
    private void initBanner(final List<String> banner) {
        mBinding.banner.setPlayDelay(2000);
        mBinding.banner.setAnimationDuration(1000);
        mBinding.banner.setAdapter(new ImageNormalAdapter(getActivity(), banner));

        mBinding.banner.setHintGravity(1);
        mBinding.banner.setHintPadding(0, 0, 0, 15);
        mBinding.banner.isPlaying();
        // The click handler reads from the same list the banner adapter was given, so the clicked
        // position indexes it directly.
        mBinding.banner.setOnBannerClickListener(new BannerView.OnBannerClickListener() {
            @Override
            public void onItemClick(int position) {

                String adUrl = banner.get(position);

                // Blank strings and anything not starting with http: or https: are ignored, so
                // only web addresses reach the VIEW intent. For example, a relative path such as
                // "img/a.jpg" returns here.
                if (CommonUtil.isBlank(adUrl) || (!adUrl.startsWith("http:") && !adUrl.startsWith("https:")))
                    return;
                // An implicit ACTION_VIEW intent with the URL as its data lets the system choose
                // the activity that handles the address.
                Intent intent = new Intent();
                intent.setData(Uri.parse(adUrl));
                intent.setAction("android.intent.action.VIEW");
                startActivity(intent);
            }
        });

        mBinding.banner.setOnPageListener(new BannerView.OnPageListener() {
            @Override
            public void onPageChange(int current) {


            }
        });


    }


    /***
     * 功能列表
     */
    public class FuctionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Starts out empty, so getItemCount returns 0 until refreshData swaps in the caller's
         * list.
         */
        private List<String> datas = new ArrayList<>();

        /**
         * A null list is ignored and the current rows stay. Otherwise the given list becomes the
         * backing list itself, so later changes the caller makes to it appear after the next
         * notify.
         */
        public void refreshData(List<String> list) {
            if (list != null) {
                datas = list;
                notifyDataSetChanged();
            }
        }

        /**
         * Appends to the current backing list. After refreshData that is the caller's list, so the
         * new items also land in that list and in every other adapter holding the same object.
         */
        public void loadMoreData(List<String> list) {
            if (list != null) {
                datas.addAll(list);
                notifyDataSetChanged();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflated with a null parent, so the item root's layout params are not resolved
            // against the RecyclerView.
            View view = LayoutInflater.from(getActivity())
                    .inflate(R.layout.view_fuction_list_item, null);
            ItemHolder holder = new ItemHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final ItemHolder itemHolder = (ItemHolder) holder;
            // Every cell gets the same fixed label; only the icon changes with position.
            itemHolder.name.setText("裙子");
            GlideLoader.LoderImage(getActivity(), datas.get(position), itemHolder.icon, 100);

        }


        @Override
        public int getItemCount() {
            return datas.size();
        }

        /**
         * Looks up the item's views once per holder, so binding does not repeat findViewById.
         */
        private class ItemHolder extends RecyclerView.ViewHolder {
            private View viewLayout;
            private ImageView icon;
            private TextView name;

            public ItemHolder(View view) {
                super(view);
                viewLayout = view.findViewById(R.id.viewLayout);
                icon = view.findViewById(R.id.icon_iv);
                name = view.findViewById(R.id.name_tv);
            }
        }
    }


    /**
     * 商品列表
     */
    public class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Fixed at construction: 0 selects the horizontal row layout and any other value the
         * vertical one. One adapter therefore never mixes layouts and needs no getItemViewType.
         */
        private int type = 0;
        private List<String> datas = new ArrayList<>();

        public ContentAdapter(int type) {
            this.type = type;
        }

        public void refreshData(List<String> list) {
            if (list != null) {
                datas = list;
                notifyDataSetChanged();
            }
        }

        public void loadMoreData(List<String> list) {
            if (list != null) {
                datas.addAll(list);
                notifyDataSetChanged();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // The layout choice depends only on the adapter's type, not on viewType, because every
            // row in one adapter shares a layout.
            if (type == 0)
                view = LayoutInflater.from(getActivity())
                        .inflate(R.layout.view_commodity_list_item_horizontal, null);
            else

                view = LayoutInflater.from(getActivity())
                        .inflate(R.layout.view_commodity_list_item_vertical, null);
            ItemHolder holder = new ItemHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final ItemHolder itemHolder = (ItemHolder) holder;
            // Loads the position's URL into the image through LoderNoticeImage, while the function
            // grid uses LoderImage.
            GlideLoader.LoderNoticeImage(getActivity(), datas.get(position), itemHolder.icom, 4);
            itemHolder.viewLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }


        @Override
        public int getItemCount() {
            return datas.size();
        }

        /**
         * Looks up the same icon_iv and viewLayout ids in both item layouts. Both layouts must
         * define them, or binding would dereference a null view.
         */
        private class ItemHolder extends RecyclerView.ViewHolder {
            private View viewLayout;
            private ImageView icom;

            public ItemHolder(View view) {
                super(view);
                viewLayout = view.findViewById(R.id.viewLayout);
                icom = view.findViewById(R.id.icon_iv);
            }
        }
    }
}
