/*
 * Lists family members grouped by initial letter, binding the name, the avatar and an optional
 * letter header for each UserInfo, and forwarding row taps unchanged to an ItemClickListener. It
 * draws no check marks and never writes to the user object; the check value only decides whether
 * clickableLayout shows. setivStateRight sets a type string that suppresses headers for type_exit
 * and type_web_friend.
 */
package com.veltera.im.Adapter;

import android.content.Context;
import android.view.View;

import com.veltera.baseim.model.UserInfo;
import com.veltera.im.CustomEvents.ItemClickListener;
import com.veltera.im.R;
import com.veltera.im.databinding.ItemFamilyMemberListBinding;
import com.veltera.im.utils.CommonUtil;
import com.veltera.im.utils.GlideLoader;

import java.util.List;

public class FamilyMemberAdpter extends BaseRecyclerAdapter<UserInfo, ItemFamilyMemberListBinding> {
    private Context mContext;
    private ItemClickListener mItemClickListener;
    /**
     * Empty by default, so no header suppression applies until setivStateRight is called; it must
     * not be set to null, because equals is called on it at every bind.
     */
    private String mType = "";

    public FamilyMemberAdpter(Context context, List<UserInfo> list) {
        super(context, list);
        mContext = context;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    protected void onBindItem(ItemFamilyMemberListBinding binding, UserInfo userinfo, int position) {
        binding.setUserinfo(userinfo);
        binding.header.setVisibility(View.GONE);
        binding.tvName.setText(userinfo.getName());
        GlideLoader.LoderAvatar(mContext, userinfo.getIcon(), binding.ivAvatar, 100);
        String leeter = userinfo.getInitialLetter();
        String prevLeeter = getPreHeaderLeeter(position);
        // The exit and web-friend types show no headers. Otherwise a header shows only when the
        // initial letter changes from the previous row; the first row compares against null, so it
        // always gets one.
        if (mType.equals("type_exit") || mType.equals("type_web_friend")) {
            binding.header.setVisibility(View.GONE);
        } else if (leeter.equals(prevLeeter)) {
            binding.header.setVisibility(View.GONE);
        } else {
            binding.header.setVisibility(View.VISIBLE);
            binding.header.setText(leeter);
        }
        // A blank remark shows tvName; otherwise tvName is hidden and tvRemark is shown instead,
        // and its text is not set in this method.
        if (CommonUtil.isBlank(userinfo.getRemark())) {
            binding.tvName.setVisibility(View.VISIBLE);
            binding.tvRemark.setVisibility(View.GONE);
        } else {
            binding.tvName.setVisibility(View.GONE);
            binding.tvRemark.setVisibility(View.VISIBLE);
        }
        // Only check value 3 makes clickableLayout visible; 2 and every other value hide it.
        if (userinfo.getCheck() == 3) {
            binding.clickableLayout.setVisibility(View.VISIBLE);
        } else {
            if (userinfo.getCheck() == 2) {
                binding.clickableLayout.setVisibility(View.GONE);
            } else {
                binding.clickableLayout.setVisibility(View.GONE);
            }
        }


        binding.viewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no null check here, so setOnItemClickListener has to run before the
                // first tap.
                mItemClickListener.onItemClick(userinfo, position);
            }
        });
    }

    private String getPreHeaderLeeter(int position) {
        if (position > 0) {
            return mList.get(position - 1).getInitialLetter();
        }
        return null;
    }

    public void setivStateRight(String type) {
        mType = type;
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_family_member_list;
    }
}
