/*
 * Holds the blacklist screen's RecyclerView and TitleBar as public final fields. The generated
 * subclass sets these fields once from its constructor.
 */
package com.veltera.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hjq.bar.TitleBar;

/**
 * View holder for activity_blacklist_layout: the blocked users.
 */
public abstract class ActivityBlacklistLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView blacklist;

  @NonNull
  public final TitleBar titlebar;

  protected ActivityBlacklistLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RecyclerView blacklist, TitleBar titlebar) {
    // The local field count goes on to ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.blacklist = blacklist;
    this.titlebar = titlebar;
  }
}
