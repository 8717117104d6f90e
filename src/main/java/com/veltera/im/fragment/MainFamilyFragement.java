/*
 * Builds the family screen: a bold title bar whose clicks do nothing, and a ViewPager of two tabs,
 * "我的族谱" and "公有族谱", served by FamilyPagerAdapter and linked to a TabLayout.
 */
package com.veltera.im.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hjq.bar.OnTitleBarListener;
import com.veltera.im.Adapter.FamilyPagerAdapter;
import com.veltera.im.R;
import com.veltera.im.databinding.FragmentMainFamilyLayoutBinding;
import com.veltera.im.fragment.base.FitterBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MainFamilyFragement extends FitterBaseFragment {
    private FragmentMainFamilyLayoutBinding mBinding;
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_family_layout, container,false);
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
        // Tab titles in display order, handed to the pager adapter.
        List<String> items = new ArrayList<>();
        items.add("我的族谱");
        items.add("公有族谱");
        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        FamilyPagerAdapter pagerAdapter = new FamilyPagerAdapter(getChildFragmentManager(), items);
        mBinding.viewPager.setAdapter(pagerAdapter);
        // A limit of 1 keeps one neighbour page alive, so with two pages both stay created.
        mBinding.viewPager.setOffscreenPageLimit(1);
        mBinding.viewPager.setCurrentItem(0);
        // Linked after setAdapter so the TabLayout builds its tabs from the adapter that is
        // already set.
        mBinding.familyTabLayout.setupWithViewPager(mBinding.viewPager);

        return mBinding.getRoot();
    }


}
