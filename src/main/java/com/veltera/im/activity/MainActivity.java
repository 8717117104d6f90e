package com.veltera.im.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.veltera.im.R;
import com.veltera.im.activity.base.FitterBaseActivity;
import com.veltera.im.databinding.ActivityMainLayoutBinding;

/**
 * The native main screen, which an account switch and a friend notice open. Each button of its
 * tab bar shows one of the fragment.Main* tabs, made when first picked and then hidden and shown.
 * A friend notice ("msgType" friends_notice) opens it on the friend list.
 */
public class MainActivity extends FitterBaseActivity {

    /**
     * The tabs in the order of the bar's buttons, named as the pages name the screens they open.
     */
    private static final String[] TABS = {
            "com.veltera.im.fragment.MainHomeFragment",
            "com.veltera.im.fragment.MainMessageFragment",
            "com.veltera.im.fragment.MainFriendListFragment",
            "com.veltera.im.fragment.MainReleaseFragment",
            "com.veltera.im.fragment.MainShoppingFragement",
            "com.veltera.im.fragment.MainMyFragement"};
    private static final int TAB_FRIENDS = 2;

    private ActivityMainLayoutBinding mBinding;
    private final Fragment[] fragments = new Fragment[TABS.length];
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = (ActivityMainLayoutBinding) getViewData(this, R.layout.activity_main_layout);
        mBinding.mainTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showTab(group.indexOfChild(group.findViewById(checkedId)));
            }
        });
        int tab = "friends_notice".equals(getIntent().getStringExtra("msgType")) ? TAB_FRIENDS : 0;
        ((RadioButton) mBinding.mainTabs.getChildAt(tab)).setChecked(true);
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(fragments[currentTab]);
        }
        if (fragments[index] == null) {
            fragments[index] = Fragment.instantiate(this, TABS[index]);
            transaction.add(R.id.main_content, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commit();
        currentTab = index;
    }
}
