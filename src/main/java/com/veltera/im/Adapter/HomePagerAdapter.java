/*
 * Supplies a view pager with PrivateFamilyFragement at position 0 and MainFamilyFragement at
 * position 1. The page count and the tab titles both come from the given title list. As a state
 * pager adapter, it can destroy off-screen fragments and later rebuild them through getItem with
 * their saved state.
 */
package com.veltera.im.Adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.veltera.im.fragment.MainFamilyFragement;
import com.veltera.im.fragment.family.PrivateFamilyFragement;

import java.util.List;

public class HomePagerAdapter extends FragmentStatePagerAdapter {
    private List<String> mlist;


    public HomePagerAdapter(FragmentManager fm, List<String> list) {
        super(fm);
        this.mlist = list;
    }

    @Override
    public Fragment getItem(int position) {

        if (position == 0) return new PrivateFamilyFragement();
        if (position == 1) return new MainFamilyFragement();
        return null;
    }


    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mlist.get(position);
    }


    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        super.restoreState(state, loader);
    }
}
