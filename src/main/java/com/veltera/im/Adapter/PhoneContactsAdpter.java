/*
 * Binds each matched user's name, info and avatar into a row through the base adapter. One
 * listener gets both kinds of click: onItemClick for the row and onButtonClick for its add button.
 * Each carries the user and the position from this bind.
 */
package com.veltera.im.Adapter;

import android.content.Context;
import android.view.View;

import com.veltera.baseim.model.UserInfo;
import com.veltera.im.CustomEvents.ItemClickListener;
import com.veltera.im.R;
import com.veltera.im.databinding.ItemPhoneContactListBinding;
import com.veltera.im.utils.GlideLoader;

import java.util.List;

/**
 * Users found among the phone's contacts: the contact's name, the user's own name (info) and an
 * add button. A row click goes to the item click listener's onItemClick, the button to its
 * onButtonClick.
 */
public class PhoneContactsAdpter extends BaseRecyclerAdapter<UserInfo, ItemPhoneContactListBinding> {
    /**
     * Null until setOnItemClickListener is called; both kinds of click do nothing while it is
     * unset.
     */
    private ItemClickListener mItemClickListener;

    public PhoneContactsAdpter(Context context, List<UserInfo> list) {
        super(context, list);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    protected void onBindItem(ItemPhoneContactListBinding binding, final UserInfo userInfo, final int position) {
        // tvName and tvInfo show two separate fields of the same UserInfo.
        binding.tvName.setText(userInfo.getName());
        binding.tvInfo.setText(userInfo.getInfo());
        GlideLoader.LoderAvatar(mContext, userInfo.getIcon(), binding.ivAvatar, 100);
        // The row click and the button click are separate handlers, so pressing the button does
        // not also count as a row click.
        binding.viewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(userInfo, position);
                }
            }
        });
        // Unlike a friend request row, the add button here is never disabled, so every press goes
        // to onButtonClick.
        binding.addStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onButtonClick(userInfo, position);
                }
            }
        });
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_phone_contact_list;
    }
}
