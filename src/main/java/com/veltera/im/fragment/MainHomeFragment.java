/*
 * Builds the home screen: it inflates the binding, bolds the title, attaches a title-bar listener
 * whose handlers do nothing, and sets up a two-tab pager ("发现", "家") from HomePagerAdapter linked
 * to familyTabLayout.
 */
package com.veltera.im.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hjq.bar.OnTitleBarListener;
import com.veltera.im.Adapter.HomePagerAdapter;
import com.veltera.im.R;
import com.veltera.im.databinding.FragmentMainHomeLayoutBinding;
import com.veltera.im.fragment.base.FitterBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MainHomeFragment extends FitterBaseFragment {
    private static final String TAG = "MainHomeFragment";
    private FragmentMainHomeLayoutBinding mBinding;

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_home_layout, container, false);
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

        List<String> titles = new ArrayList<>();
        titles.add("发现");
        titles.add("家");
        // The child fragment manager ties the tab pages' fragments to this fragment rather than to
        // the activity.
        HomePagerAdapter adapter = new HomePagerAdapter(getChildFragmentManager(), titles);
        mBinding.viewPager.setAdapter(adapter);
        // Keeps one neighbouring page created on each side; with two tabs, both stay alive.
        mBinding.viewPager.setOffscreenPageLimit(1);
        mBinding.viewPager.setCurrentItem(0);
        mBinding.familyTabLayout.setupWithViewPager(mBinding.viewPager);
        return mBinding.getRoot();
    }
}
