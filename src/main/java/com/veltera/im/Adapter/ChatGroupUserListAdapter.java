/*
 * Shows a group's members as avatar cells, where two reserved ids turn a cell into an action
 * button instead of a person. Taps on any cell, buttons included, go to one optional
 * ItemClickListener set through setOnItemClickListener, which receives the row's bean and the
 * position captured at bind time.
 */
package com.veltera.im.Adapter;

import android.content.Context;
import android.view.View;

import com.veltera.im.CustomEvents.ItemClickListener;
import com.veltera.im.R;
import com.veltera.im.databinding.ItemChatGroupUserListBinding;
import com.veltera.im.model.GroupInfoEntity;
import com.veltera.im.utils.GlideLoader;

public class ChatGroupUserListAdapter extends BaseRecyclerAdapter<GroupInfoEntity.DataBean.UserListBean, ItemChatGroupUserListBinding> {
    private ItemClickListener mItemClickListener;

    public ChatGroupUserListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindItem(ItemChatGroupUserListBinding binding, GroupInfoEntity.DataBean.UserListBean userinfo, int position) {
        binding.groupUserName.setText(userinfo.getName());
        // Visibility is reset before the id check because views are recycled; a cell that last
        // showed an add or remove button would otherwise keep its name hidden.
        binding.groupUserName.setVisibility(View.VISIBLE);
        // Id -1 shows the remove icon and id 0 the add icon, both with the name hidden; any other
        // id loads the member's avatar from getIcon.
        if (userinfo.getId() == -1) {
            binding.groupUserName.setVisibility(View.GONE);
            GlideLoader.LoderDrawable(mContext, R.drawable.ic_group_user_detele, binding.ivGroupUserImage);
        } else if (userinfo.getId() == 0) {
            binding.groupUserName.setVisibility(View.GONE);
            GlideLoader.LoderDrawable(mContext, R.drawable.ic_group_user_add, binding.ivGroupUserImage);
        } else {
            GlideLoader.LoderAvatar(mContext, userinfo.getIcon(), binding.ivGroupUserImage, 100);
        }
        binding.imTvLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(userinfo, position);
                }
            }
        });

    }

    public void setOnItemClickListener(ItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_chat_group_user_list;
    }
}
