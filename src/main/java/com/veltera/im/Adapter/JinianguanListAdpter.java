/*
 * Binds a list of plain strings to rows that show each string as a title beside an avatar image
 * loaded through GlideLoader. A click listener can be stored through the setter.
 */
package com.veltera.im.Adapter;

import android.content.Context;
import android.view.View;

import com.veltera.im.CustomEvents.ItemClickListener;
import com.veltera.im.R;
import com.veltera.im.databinding.ViewJinianguanListItemBinding;
import com.veltera.im.utils.GlideLoader;

import java.util.List;

public class JinianguanListAdpter extends BaseRecyclerAdapter<String, ViewJinianguanListItemBinding> {
    private ItemClickListener mItemClickListener;

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public JinianguanListAdpter(Context context, List list) {
        super(context, list);
    }

    @Override
    protected void onBindItem(ViewJinianguanListItemBinding item, final String bean, final int position) {

        // A row is bound only while the base list is non-null and non-empty.
        if (mList != null && mList.size() > 0) {

            GlideLoader.LoderAvatar(mContext, "", item.ivImage, 100);
            // The item string itself becomes the title text.
            item.tvTitle.setText(bean);

            item.imTvLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    @Override
    protected int getLayoutResId(int position) {
        // Every position uses the same row layout.
        return R.layout.view_jinianguan_list_item;
    }


}
