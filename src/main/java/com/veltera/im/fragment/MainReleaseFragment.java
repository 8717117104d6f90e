/*
 * Builds the release screen: it inflates its binding, bolds the title, and attaches a title-bar
 * listener whose three handlers are all empty. It holds no state beyond the binding and fetches
 * nothing, so the layout's own content is all that shows.
 */
package com.veltera.im.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hjq.bar.OnTitleBarListener;
import com.veltera.im.R;
import com.veltera.im.databinding.FragmentMainReleaseLayoutBinding;
import com.veltera.im.fragment.base.FitterBaseFragment;

public class MainReleaseFragment extends FitterBaseFragment {

    private static final String TAG = "MainHomeFragment";
    private FragmentMainReleaseLayoutBinding mBinding;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated detached from the container, and its root is what this method
        // returns.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_release_layout, container, false);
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

            }
        });
        return mBinding.getRoot();
    }
}
