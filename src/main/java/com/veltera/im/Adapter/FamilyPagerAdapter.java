/*
 * Supplies the two family tabs: position 0 builds the private family fragment and position 1 the
 * public one, while the title list passed in gives the page count and the tab labels. The list is
 * kept by reference, so changes to it alter getCount, which the pager rereads only after
 * notifyDataSetChanged.
 */
package com.veltera.im.Adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.veltera.im.fragment.family.PrivateFamilyFragement;
import com.veltera.im.fragment.family.PublicFamilyFragement;

import java.util.ArrayList;
import java.util.List;

public class FamilyPagerAdapter extends FragmentStatePagerAdapter {
    private List<String> mlist = new ArrayList<>();

    public FamilyPagerAdapter(FragmentManager fm, List<String> list) {
        super(fm);
        mlist = list;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new PrivateFamilyFragement();
        } else if (position == 1) {
            return new PublicFamilyFragement();
        } else {
            return null;
        }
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
