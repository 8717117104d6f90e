/*
 * Supplies a view pager with ChatMessageFragment at position 0 and ChatFriendsFragment at position
 * 1. The page count and the tab titles come from the given title list.
 */
package com.veltera.im.Adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.veltera.im.fragment.ChatFriendsFragment;
import com.veltera.im.fragment.ChatMessageFragment;

import java.util.List;

/**
 * Unlike the state pager used for the home pages, this adapter keeps each fragment it creates in
 * the manager and detaches it when it goes off screen. As a result, getItem is normally called
 * once per position.
 */
public class MessagePagerAdapter extends FragmentPagerAdapter {
    private List<String> mlist;


    public MessagePagerAdapter(FragmentManager fm, List<String> list) {
        super(fm);
        this.mlist = list;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) return new ChatMessageFragment();
        if (position == 1) return new ChatFriendsFragment();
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
