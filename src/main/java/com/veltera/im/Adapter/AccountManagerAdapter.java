/*
 * Renders a list of stored accounts, parsing each row's JSON string into a UserInfo at bind time
 * and wiring a tap that hands the parsed object to the account screen. Row count and view creation
 * come from the base adapter; only binding and the layout choice happen here.
 */
package com.veltera.im.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.veltera.baseim.model.UserInfo;
import com.veltera.im.R;
import com.veltera.im.activity.AccountInfoActivity;
import com.veltera.im.databinding.ItemAccountManagerListBinding;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Rows are backed by a list of accounts, each the JSON UserInfo.toString gives: its name and
 * phone, and a tap opens it in AccountInfoActivity.
 */
public class AccountManagerAdapter extends BaseRecyclerAdapter<String, ItemAccountManagerListBinding> {

    public AccountManagerAdapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    protected void onBindItem(ItemAccountManagerListBinding binding, String userinfo, int position) {
        final UserInfo user;
        // Parsing runs on every bind; on a JSONException the method returns before touching any
        // view, so a recycled row keeps the text and click listener it had before.
        try {
            user = UserInfo.getInstanceFromJson(new JSONObject(userinfo));
        } catch (JSONException e) {
            return;
        }
        binding.viewLayout.mBinding.itemTitle.setText(user.getName());
        binding.viewLayout.mBinding.itemContent.setText(user.getPhone());
        binding.viewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AccountInfoActivity.class);
                intent.putExtra("user", user);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_account_manager_list;
    }
}
