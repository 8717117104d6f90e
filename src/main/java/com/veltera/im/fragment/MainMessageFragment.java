/*
 * Builds the message screen: it inflates the binding, bolds the title, attaches a title-bar
 * listener with empty handlers, and fills a two-tab pager ("消息", "通讯录") from MessagePagerAdapter,
 * whose tabs familyTabLayout shows.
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
import com.veltera.im.Adapter.MessagePagerAdapter;
import com.veltera.im.R;
import com.veltera.im.databinding.FragmentMainMessageLayoutBinding;
import com.veltera.im.fragment.base.FitterBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MainMessageFragment extends FitterBaseFragment {

    private FragmentMainMessageLayoutBinding mBinding;
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_message_layout, container, false);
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
        titles.add("消息");
        titles.add("通讯录");
        // Pages are managed by the child fragment manager, so their fragments live within this
        // fragment.
        MessagePagerAdapter adapter = new MessagePagerAdapter(getChildFragmentManager(), titles);
        mBinding.viewPager.setAdapter(adapter);
        // One neighbouring page is kept on each side, so both tabs stay created.
        mBinding.viewPager.setOffscreenPageLimit(1);
        mBinding.viewPager.setCurrentItem(0);
        mBinding.familyTabLayout.setupWithViewPager(mBinding.viewPager);
        return mBinding.getRoot();
    }

}
