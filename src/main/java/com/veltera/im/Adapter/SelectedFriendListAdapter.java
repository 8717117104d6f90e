/*
 * Shows one avatar per chosen friend through the base adapter. The list given to the constructor
 * is the one shown, so the caller adds or removes friends there and notifies the adapter.
 */
package com.veltera.im.Adapter;

import android.content.Context;

import com.veltera.baseim.model.UserInfo;
import com.veltera.im.R;
import com.veltera.im.databinding.ItemSelectedFeiendListBinding;
import com.veltera.im.utils.GlideLoader;

import java.util.List;

/**
 * The avatars of the friends chosen so far.
 */
public class SelectedFriendListAdapter extends BaseRecyclerAdapter<UserInfo, ItemSelectedFeiendListBinding> {

    public SelectedFriendListAdapter(Context context, List<UserInfo> list) {
        super(context, list);
    }

    /**
     * Only the avatar is bound and no click handler is set, so the rows are display only.
     */
    @Override
    protected void onBindItem(ItemSelectedFeiendListBinding binding, UserInfo userInfo, int position) {
        GlideLoader.LoderAvatar(mContext, userInfo.getIcon(), binding.ivAvatar, 100);
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_selected_feiend_list;
    }
}
