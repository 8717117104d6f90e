/*
 * Binds each friend request into its row through the base adapter, which holds the context and the
 * list. The request's status sets the button's text and whether it can be pressed. Two listeners,
 * set at any time after construction, get the clicks, and each bind attaches fresh click handlers
 * that capture that row's item and position.
 */
package com.veltera.im.Adapter;

import android.content.Context;
import android.view.View;

import com.veltera.im.CustomEvents.AdapterEvents;
import com.veltera.im.CustomEvents.ItemClickListener;
import com.veltera.im.R;
import com.veltera.im.databinding.ItemAddFrirndListLayoutBinding;
import com.veltera.im.model.AddFrirndQequest;
import com.veltera.im.utils.GlideLoader;

import java.util.List;

/**
 * Friend requests: who asked, and a button to answer a request still open (status 0). An accepted
 * request (status 1) shows 已添加 and a refused one (status 2) 已拒绝. A row click goes to the
 * events, a button click to the item click listener's onButtonClick.
 */
public class AddFrirndListAdapter extends BaseRecyclerAdapter<AddFrirndQequest.DataBean, ItemAddFrirndListLayoutBinding> {
    /**
     * Null until setEvents is called; a row click with none set does nothing.
     */
    private AdapterEvents mEvents;
    private ItemClickListener mItemClickListener;

    public AddFrirndListAdapter(Context context, List<AddFrirndQequest.DataBean> list) {
        super(context, list);
    }

    public void setEvents(AdapterEvents events) {
        mEvents = events;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    protected void onBindItem(ItemAddFrirndListLayoutBinding binding, final AddFrirndQequest.DataBean bean, final int position) {
        // Each request carries the user who sent it, and getSimpleUser must not be null here or
        // the bind fails.
        binding.tvName.setText(bean.getSimpleUser().getName());
        GlideLoader.LoderAvatar(mContext, bean.getSimpleUser().getIcon(), binding.ivAvatar, 100);
        // Each branch sets both the text and the enabled state, because a recycled row keeps
        // whatever an earlier item set. Any status other than 1 or 2, not only 0, takes the last
        // branch and leaves the button enabled.
        if (bean.getStatus() == 1) {
            binding.addStatus.setText("已添加");
            binding.addStatus.setEnabled(false);
        } else if (bean.getStatus() == 2) {
            binding.addStatus.setText("已拒绝");
            binding.addStatus.setEnabled(false);
        } else {
            binding.addStatus.setText("同意");
            binding.addStatus.setEnabled(true);
        }
        binding.viewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEvents != null) {
                    mEvents.Click(bean);
                }
            }
        });
        // The listener is attached even to a disabled button, but a disabled view takes no clicks
        // from touch, so only open requests reach onButtonClick. The position passed is the one
        // from this bind.
        binding.addStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onButtonClick(bean, position);
                }
            }
        });
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_add_frirnd_list_layout;
    }
}
