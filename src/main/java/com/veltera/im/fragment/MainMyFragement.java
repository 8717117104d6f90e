/*
 * Shows the current user's profile page. The user is read from ImApplication.userInfo and bound
 * into the layout, then bound again in onResume so changes made while another screen was on top
 * show on return. The title bar's right button opens the QR code screen, and every row shares one
 * onClick that switches on the view id to start the matching screen, passing the user where that
 * screen needs it.
 */
package com.veltera.im.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hjq.bar.OnTitleBarListener;
import com.veltera.baseim.model.UserInfo;
import com.veltera.im.R;
import com.veltera.im.activity.AccountManagerActivity;
import com.veltera.im.activity.BlacklistActivity;
import com.veltera.im.activity.ChatGroupListActivity;
import com.veltera.im.activity.MyCollectionListActivity;
import com.veltera.im.activity.PluginListActivity;
import com.veltera.im.activity.QRCodeActivity;
import com.veltera.im.activity.SettingsActivity;
import com.veltera.im.activity.UpdateUserActivity;
import com.veltera.im.activity.WalletModule;
import com.veltera.im.application.ImApplication;
import com.veltera.im.databinding.FragmentMainMyLayoutBinding;
import com.veltera.im.fragment.base.FitterBaseFragment;

public class MainMyFragement extends FitterBaseFragment implements View.OnClickListener {

    private FragmentMainMyLayoutBinding mBinding;
    /**
     * Last user read from ImApplication.userInfo; the QR code and profile-edit intents pass it, so
     * it is refreshed in onResume.
     */
    private UserInfo userInfo;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_my_layout, container, false);
        userInfo = ImApplication.userInfo;
        // The binding is only set when a user is present; otherwise the layout keeps its unbound
        // state.
        if (userInfo != null) {
            mBinding.setUserinfo(userInfo);
        }
        mBinding.titlebar.getTitleView().getPaint().setFakeBoldText(true);

        mBinding.titlebar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                // Passes the user held at click time, which may differ from the one bound here
                // once onResume has refreshed it.
                Intent i = new Intent(getActivity(), QRCodeActivity.class);
                i.putExtra("user", userInfo);
                startActivity(i);
            }
        });

        mBinding.blacklist.setOnClickListener(this);
        mBinding.collection.setOnClickListener(this);
        mBinding.groupChat.setOnClickListener(this);
        mBinding.purse.setOnClickListener(this);
        mBinding.setting.setOnClickListener(this);
        mBinding.infoLayout.setOnClickListener(this);
        mBinding.pluginlist.setOnClickListener(this);
        mBinding.accountManager.setOnClickListener(this);
        return mBinding.getRoot();
    }

    @Override
    public void onClick(View v) {
        // Each case matches one of the views given this listener in onCreateView; any other id
        // starts nothing.
        switch (v.getId()) {
            case R.id.blacklist:
                startActivity(new Intent(getActivity(), BlacklistActivity.class));
                break;
            case R.id.collection:
                startActivity(new Intent(getActivity(), MyCollectionListActivity.class));
                break;
            case R.id.groupChat:
                startActivity(new Intent(getActivity(), ChatGroupListActivity.class));
                break;
            case R.id.purse:
                // The wallet opens through WalletModule with a page path instead of an activity
                // intent.
                WalletModule.startWebModule(getActivity(), "/html/mywallet.html", null);
                break;
            case R.id.setting:
                startActivity(new Intent(getActivity(), SettingsActivity.class));
                break;
            case R.id.info_layout:
                Intent intent = new Intent(getActivity(), UpdateUserActivity.class);
                // Profile editing gets the user under the "user" extra, the same key the QR code
                // screen gets.
                intent.putExtra("user", userInfo);
                startActivity(intent);
                break;
            case R.id.pluginlist:
                startActivity(new Intent(getActivity(), PluginListActivity.class));
                break;
            case R.id.account_manager:
                startActivity(new Intent(getActivity(), AccountManagerActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        // Reloads and rebinds the shared user before super.onResume, so the fields show the
        // current value each time the fragment resumes.
        userInfo = ImApplication.userInfo;
        mBinding.setUserinfo(userInfo);
        super.onResume();
    }

}
