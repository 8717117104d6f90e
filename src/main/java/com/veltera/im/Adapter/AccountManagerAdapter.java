package com.veltera.im.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.veltera.im.R;
import com.veltera.im.activity.AccountInfoActivity;
import com.veltera.im.databinding.ItemAccountManagerListBinding;

import java.util.List;

/**
 * Rows are backed by a list of strings. The bound string is not used, so every row shows the same
 * fixed title and content.
 */
public class AccountManagerAdapter extends BaseRecyclerAdapter<String, ItemAccountManagerListBinding> {

    public AccountManagerAdapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    protected void onBindItem(ItemAccountManagerListBinding binding, String userinfo, int position) {
        binding.viewLayout.mBinding.itemTitle.setText("张三");
        binding.viewLayout.mBinding.itemContent.setText("他");
        binding.viewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries no extras, so every row opens the same AccountInfoActivity
                // screen.
                mContext.startActivity(new Intent(mContext, AccountInfoActivity.class));
            }
        });
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_account_manager_list;
    }
}
