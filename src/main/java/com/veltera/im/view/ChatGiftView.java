/*
 * Builds a paged gift picker. initView splits the gift list into pages of eight, gives each page
 * its own four-column GridView and adapter, then adds a ViewPager holding those grids plus a dot
 * indicator bound to it. Each page adapter copies its slice from the shared chatExtList, so
 * initView must set that list before the adapters are built, as it does. A tap on a cell takes the
 * gift from that page's adapter and passes it to the registered OnChatGiftClickListener, if one is
 * set.
 */
package com.veltera.im.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltera.baseim.utils.CommonUtil;
import com.veltera.im.IMSharedPreferences.ImSharedPreferences;
import com.veltera.im.R;
import com.veltera.im.application.ImApplication;
import com.veltera.im.model.GiftDataBean;
import com.veltera.im.utils.GlideLoader;
import com.veltera.im.utils.KeybordS;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天礼物面板，分页显示礼物列表
 */
public class ChatGiftView extends RelativeLayout {

    private static final String TAG = "ChatGiftView";
    /**
     * Drives the page count, the slice each page adapter takes, and the column count: half of it
     * gives four columns, so a full page is two rows.
     */
    private static final int NUM_PER_PAGE = 8;  //一页8条

    private ViewPager viewPager = null;
    private CirclePageIndicator circlePageIndicator;
    private ChatGiftPagerAdapter chatGiftPagerAdapter;

    private OnChatGiftClickListener onChatGiftClickListener = null;
    /**
     * Set by initView; read by every ChatExtGridAdapter when it is built to copy out its own page.
     */
    private List<GiftDataBean.DataBean> chatExtList;

    public ChatGiftView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ChatGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatGiftView(Context context) {
        super(context);
    }

    /**
     * 事件处理接口
     */
    public interface OnChatGiftClickListener {
        void onChatExtClick(Object bean);
    }

    /**
     * This overload takes a gift listener, not a View.OnClickListener. The field is read at click
     * time, so it can be set before or after initView.
     */
    public void setOnClickListener(OnChatGiftClickListener onChatExtClickListener) {
        this.onChatGiftClickListener = onChatExtClickListener;
    }


    /**
     * Caches the looked-up child views on a recycled cell through its tag, so findViewById runs
     * only when a cell is first inflated.
     */
    static class ViewHolder {
        View viewLayout;
        TextView descr;
        ImageView imageView;
    }

    /**
     * Page height is the screen height minus the keyboard height and the input box height.
     * Example: screen 1920, keyboard 800, box 150 gives 970. When the application's keyboard
     * height is still 0, the stored value is used instead.
     */
    private int getInputHeight() {
        if (ImApplication.keyboardheight == 0) {
            return KeybordS.screenHeight - (ImSharedPreferences.getKeyboardHeight() + (int) getResources().getDimension(R.dimen.Input_box_height));
        } else {
            return KeybordS.screenHeight - (ImApplication.keyboardheight + (int) getResources().getDimension(R.dimen.Input_box_height));
        }

    }

    /**
     * 实例化
     *
     * @param context
     */
    public void initView(Context context, List<GiftDataBean.DataBean> chatGiftList) {

        List<View> extViews = new ArrayList<View>();
        this.chatExtList = chatGiftList;

        int giftCount = chatGiftList.size();
        //页数
        int pageCount = chatGiftList.size() / NUM_PER_PAGE;
        if (giftCount % NUM_PER_PAGE != 0) {
            pageCount++;
        }

        for (int i = 0; i < pageCount; i++) {
            /**子view*/
            GridView chatExtsView = new GridView(getContext());

            chatExtsView.setNumColumns(NUM_PER_PAGE / 2);
            chatExtsView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            chatExtsView.setVerticalSpacing(CommonUtil.dip2px(getContext(), 0));
            chatExtsView.setGravity(Gravity.CENTER);
            ViewPager.LayoutParams params = new ViewPager.LayoutParams();
            // Every page takes the height left above the keyboard area, as worked out by
            // getInputHeight.
            params.height = getInputHeight();
            params.gravity = Gravity.CENTER;
            chatExtsView.setLayoutParams(params);

            //设置填充
            int dip2px = CommonUtil.dip2px(getContext(), 0);
            chatExtsView.setPadding(dip2px, dip2px, dip2px, dip2px);
            chatExtsView.setSelector(R.color.transparentDark_black);
            chatExtsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    // The position is relative to this page's own adapter, so the gift comes from
                    // that adapter and not from the full list.
                    ChatExtGridAdapter adapter = (ChatExtGridAdapter) parent
                            .getAdapter();
                    GiftDataBean.DataBean content = adapter.getItem(position);
                    if (onChatGiftClickListener != null) {
                        onChatGiftClickListener.onChatExtClick(content);
                    }
                }
            });
            // Passes the page size and the end index of this page's slice. Page i covers gifts i*8
            // to (i+1)*8 - 1.
            chatExtsView.setAdapter(new ChatExtGridAdapter(context, NUM_PER_PAGE,
                    (i + 1) * NUM_PER_PAGE));
            extViews.add(chatExtsView);
        }

        viewPager = new ViewPager(getContext());
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);

        LayoutParams viewPagerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        viewPager.setLayoutParams(viewPagerParams);

        // The pager adapter keeps the prebuilt grids, so no page is created lazily.
        chatGiftPagerAdapter = new ChatGiftPagerAdapter(extViews);
        viewPager.setAdapter(chatGiftPagerAdapter);

        circlePageIndicator = new CirclePageIndicator(getContext());
        LayoutParams circlePageIndicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        circlePageIndicatorParams.addRule(ALIGN_PARENT_BOTTOM);
        circlePageIndicatorParams.addRule(CENTER_HORIZONTAL);
        circlePageIndicator.setLayoutParams(circlePageIndicatorParams);
        int indicatorPadding = CommonUtil.dip2px(getContext(), 3);
        circlePageIndicator.setPadding(indicatorPadding, indicatorPadding, indicatorPadding, indicatorPadding);
        // Binding the indicator to the pager must come after setAdapter, since the indicator
        // counts dots from the pager's adapter.
        circlePageIndicator.setViewPager(viewPager);
        circlePageIndicator.setFillColor(getResources().getColor(R.color.title_color_normal));
        circlePageIndicator.setStrokeColor(getResources().getColor(R.color.title_color_normal));
        // The pager goes in first, so the indicator, added after it and aligned to the parent's
        // bottom, is drawn on top of it.
        addView(viewPager);
        addView(circlePageIndicator);
    }

    /**
     * viewpager适配器
     */
    public class ChatGiftPagerAdapter extends PagerAdapter {
        /**
         * One prebuilt view per page, in page order. It is never changed after construction.
         */
        private List<View> views = null;

        public ChatGiftPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        /**
         * Removes the page from the pager but keeps it in the list, so the same grid is added back
         * when the page returns.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A view can have only one parent, so a page still attached somewhere is detached
            // before it is added to the pager.
            if (views.get(position).getParent() == null) {
                ((ViewPager) container).addView(views.get(position), 0);
            } else {
                ((ViewGroup) views.get(position).getParent()).removeView(views.get(position));
                ((ViewPager) container).addView(views.get(position), 0);
            }
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough.
            return view == object;
        }
    }


    /**
     * gridview适配器
     */
    public class ChatExtGridAdapter extends BaseAdapter {

        /**
         * Page size. Together with index it bounds the slice: index - total up to index,
         * exclusive.
         */
        private int total = 0;
        private int index = 0;
        private Context context = null;

        public ChatExtGridAdapter(Context context, int total, int index) {
            this.total = total;
            this.index = index;
            this.context = context;
            init();
        }

        private List<GiftDataBean.DataBean> mList = new ArrayList<GiftDataBean.DataBean>();

        private void init() {
            try {
                // Example with 19 gifts and the last page (index 24): i runs from 16, adds gifts
                // 16, 17 and 18, then stops at i = 19 because count 20 exceeds the size.
                for (int i = (index - total); i < index; i++) {
                    int count = i + 1;
                    // Stops at the end of the list, so only the last page can hold fewer than
                    // total items.
                    if (count > chatExtList.size()) {
                        break;
                    }
                    mList.add(chatExtList.get(i));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public GiftDataBean.DataBean getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.view_chat_gift_list_item, null);
                holder = new ViewHolder();

                holder.viewLayout = convertView.findViewById(R.id.view_layout);
                holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.viewLayout.getLayoutParams();
                // The cast holds only if view_layout sits in a RelativeLayout in the item layout.
                // The cell height is half of the stored keyboard height less 90dp, so two rows
                // share that space.
                layoutParams.height = (ImSharedPreferences.getKeyboardHeight() - CommonUtil.dip2px(context, 90)) / 2;


                holder.descr = (TextView) convertView.findViewById(R.id.descr);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.descr.setText(mList.get(position).getName());
            // Text and icon are set on every call, so a recycled cell never keeps the previous
            // gift's data.
            GlideLoader.LoderImage(context, mList.get(position).getIcon(), holder.imageView);

            return convertView;
        }
    }
}
