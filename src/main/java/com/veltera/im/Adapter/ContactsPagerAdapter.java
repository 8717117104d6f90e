/*
 * Backs the contacts tab pager. The list of titles given to the constructor sets both the page
 * count and each tab's label, while getItem maps positions 0 to 3 to fixed fragment types by
 * index.
 */
package com.veltera.im.Adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.veltera.im.fragment.contacts.ChatFriendListFragment;
import com.veltera.im.fragment.contacts.ChatGroupListFragment;
import com.veltera.im.fragment.contacts.ChatNewFriendFragment;

import java.util.ArrayList;
import java.util.List;

public class ContactsPagerAdapter extends FragmentStatePagerAdapter {
    private List<String> mlist = new ArrayList<>();

    public ContactsPagerAdapter(FragmentManager fm, List<String> list) {
        super(fm);
        mlist = list;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 1 and 2 both create a ChatFriendListFragment. The base class calls getItem
        // whenever the pager needs a fresh fragment for a page, and it saves and restores the
        // state of pages it removes.
        if (position == 0) {
            return new ChatNewFriendFragment();
        } else if (position == 1) {
            return new ChatFriendListFragment();
        } else if (position == 2) {
            return new ChatFriendListFragment();
        } else if (position == 3) {
            return new ChatGroupListFragment();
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
