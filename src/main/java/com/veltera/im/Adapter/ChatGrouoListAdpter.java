/*
 * Binds each group chat's name and icon into a row through the base adapter. A click handler
 * attached on every bind reports that row's item and its position at bind time to the listener.
 */
package com.veltera.im.Adapter;

import android.content.Context;
import android.view.View;

import com.veltera.im.CustomEvents.ItemClickListener;
import com.veltera.im.R;
import com.veltera.im.databinding.ItemChatGroupListBinding;
import com.veltera.im.model.ChatGroupList;
import com.veltera.im.utils.GlideLoader;

import java.util.List;

/**
 * Group chats by icon and name; a row click goes to the item click listener.
 */
public class ChatGrouoListAdpter extends BaseRecyclerAdapter<ChatGroupList.DataBean, ItemChatGroupListBinding> {
    /**
     * Null until setOnItemClickListener is called; clicks are dropped while it is unset.
     */
    private ItemClickListener mItemClickListener;

    public ChatGrouoListAdpter(Context context, List<ChatGroupList.DataBean> list) {
        super(context, list);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    protected void onBindItem(ItemChatGroupListBinding binding, final ChatGroupList.DataBean bean, final int position) {
        binding.tvName.setText(bean.getName());
        GlideLoader.LoderAvatar(mContext, bean.getIcon(), binding.ivAvatar, 100);
        // Only onItemClick is used; this row has no button, so onButtonClick is never called from
        // here.
        binding.viewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(bean, position);
                }
            }
        });
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_chat_group_list;
    }
}
