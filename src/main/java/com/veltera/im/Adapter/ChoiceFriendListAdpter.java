/*
 * Lists friends in a selectable list grouped by initial letter. Each bind sets the name and
 * avatar, adds a letter header when the initial differs from the previous row's, and sets the
 * check marks from the user's check value. A tap flips the mark, writes the new value back into
 * the UserInfo and then calls the ItemClickListener. setCheck(false) hides both marks. When check
 * is on, setivStateRight with type_exit or type_web_friend moves the mark to the right-side icon
 * and hides the header.
 */
package com.veltera.im.Adapter;

import android.content.Context;
import android.view.View;

import com.veltera.baseim.model.UserInfo;
import com.veltera.im.CustomEvents.ItemClickListener;
import com.veltera.im.R;
import com.veltera.im.databinding.ItemChoiceFriendListBinding;
import com.veltera.im.utils.CommonUtil;
import com.veltera.im.utils.GlideLoader;

import java.util.List;

public class ChoiceFriendListAdpter extends BaseRecyclerAdapter<UserInfo, ItemChoiceFriendListBinding> {
    private Context mContext;
    /**
     * Called on every tap with no null check, so setOnItemClickListener must be called before any
     * row can be tapped.
     */
    private ItemClickListener mItemClickListener;
    private boolean check = true;
    private String mType = "";

    public ChoiceFriendListAdpter(Context context, List<UserInfo> list) {
        super(context, list);
        mContext = context;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    protected void onBindItem(ItemChoiceFriendListBinding binding, UserInfo userinfo, int position) {
        binding.setUserinfo(userinfo);
        binding.header.setVisibility(View.GONE);
        binding.tvName.setText(userinfo.getName());
        GlideLoader.LoderAvatar(mContext, userinfo.getIcon(), binding.ivAvatar, 100);
        String leeter = userinfo.getInitialLetter();
        // Null for the first row, so the equals below is false and row 0 gets a header; for
        // example, initials A, A, B show headers on rows 0 and 2 only.
        String prevLeeter = getPreHeaderLeeter(position);
        if (mType.equals("type_exit") || mType.equals("type_web_friend")) {
            binding.ivState.setVisibility(View.GONE);
            binding.ivStateRight.setVisibility(View.VISIBLE);
            binding.header.setVisibility(View.GONE);
        }
        if (leeter.equals(prevLeeter)) {
            binding.header.setVisibility(View.GONE);
        } else {
            binding.header.setVisibility(View.VISIBLE);
            binding.header.setText(leeter);
        }
        if (CommonUtil.isBlank(userinfo.getRemark())) {
            binding.tvName.setVisibility(View.VISIBLE);
            binding.tvRemark.setVisibility(View.GONE);
        } else {
            binding.tvName.setVisibility(View.GONE);
            binding.tvRemark.setVisibility(View.VISIBLE);
        }
        // Check 3 clears both marks and shows clickableLayout, check 2 selects both marks, and any
        // other value clears them; clickableLayout is hidden for every value except 3.
        if (userinfo.getCheck() == 3) {
            binding.ivState.setSelected(false);
            binding.ivStateRight.setSelected(false);
            binding.clickableLayout.setVisibility(View.VISIBLE);
        } else {
            if (userinfo.getCheck() == 2) {
                binding.ivState.setSelected(true);
                binding.ivStateRight.setSelected(true);
                binding.clickableLayout.setVisibility(View.GONE);
            } else {
                binding.ivState.setSelected(false);
                binding.ivStateRight.setSelected(false);
                binding.clickableLayout.setVisibility(View.GONE);
            }
        }


        binding.viewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle reads the view's current selected state, not the check value, so a
                // row bound with check 3 becomes 2 on its first tap; storing 1 or 2 back lets a
                // later rebind redraw the same mark.
                if (binding.ivState.isSelected()) {
                    binding.ivState.setSelected(false);
                    binding.ivStateRight.setSelected(false);
                    userinfo.setCheck(1);
                } else {
                    binding.ivState.setSelected(true);
                    binding.ivStateRight.setSelected(true);
                    userinfo.setCheck(2);
                }
                mItemClickListener.onItemClick(userinfo, position);
            }
        });

        // This runs after the header decision above, so for type_exit and type_web_friend it hides
        // the header again and overrides the letter check; with check off, both marks are hidden
        // whatever the type.
        if (check) {
            binding.ivState.setVisibility(View.VISIBLE);
            if (mType.equals("type_exit") || mType.equals("type_web_friend")) {
                binding.ivState.setVisibility(View.GONE);
                binding.ivStateRight.setVisibility(View.VISIBLE);
                binding.header.setVisibility(View.GONE);
            }
        } else {
            binding.ivState.setVisibility(View.GONE);
            binding.ivStateRight.setVisibility(View.GONE);
        }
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
        return R.layout.item_choice_friend_list;
    }
}
