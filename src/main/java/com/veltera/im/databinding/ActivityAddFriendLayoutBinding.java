/*
 * Keeps the add-friend screen's title bar, search EditText, search button text and result
 * RecyclerView as public final fields. The generated subclass sets each field once from its
 * constructor, and callers then reach the views directly through the binding.
 */
package com.veltera.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.bar.TitleBar;

/**
 * View holder for activity_add_friend_layout: the number to search for, its search button and the
 * user found.
 */
public abstract class ActivityAddFriendLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView friendList;

  @NonNull
  public final EditText search;

  @NonNull
  public final TextView searchTv;

  @NonNull
  public final TitleBar titlebar;

  protected ActivityAddFriendLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RecyclerView friendList, EditText search, TextView searchTv, TitleBar titlebar) {
    // The local field count is handed on untouched; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.friendList = friendList;
    this.search = search;
    this.searchTv = searchTv;
    this.titlebar = titlebar;
  }
}
