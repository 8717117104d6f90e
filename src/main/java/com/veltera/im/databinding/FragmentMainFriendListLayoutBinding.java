/*
 * Gives typed access to the views of the friend list screen and to the binding of its included
 * contact list header, and creates or attaches that binding. Overloads without a component fetch
 * the default one and delegate. All paths end in DataBindingUtil or the base bind, with this
 * layout's id. The concrete subclass finds every view and passes it in. The constructor also links
 * the header binding to this one, so the two are executed together.
 */
package com.veltera.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.veltera.im.R;
import com.veltera.im.view.SidebarTemp;

/**
 * View holder for fragment_main_friend_list_layout: the contact tabs and their pager, and the
 * friend list with its included header, letter sidebar and count.
 */
public abstract class FragmentMainFriendListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView FriendChatsum;

  @NonNull
  public final RecyclerView FriendList;

  @NonNull
  public final TextView floatingHeader;

  @NonNull
  public final TabLayout friendTabLayout;

  /**
   * header is itself a binding, not a view; the views of the included layout are reached through
   * its fields.
   */
  @NonNull
  public final ItemContactListHeaderBinding header;

  @NonNull
  public final SidebarTemp sidebar;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final ViewPager viewPager;

  protected FragmentMainFriendListLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView FriendChatsum, RecyclerView FriendList, TextView floatingHeader,
      TabLayout friendTabLayout, ItemContactListHeaderBinding header, SidebarTemp sidebar,
      TitleBar titlebar, ViewPager viewPager) {
    // _localFieldCount is 1 in the subclass, because header is the one observed field.
    super(_bindingComponent, _root, _localFieldCount);
    this.FriendChatsum = FriendChatsum;
    this.FriendList = FriendList;
    this.floatingHeader = floatingHeader;
    this.friendTabLayout = friendTabLayout;
    this.header = header;
    // Makes this binding the container of header, so a rebind that header requests is routed
    // through this binding instead of being scheduled on its own.
    setContainedBinding(this.header);
    this.sidebar = sidebar;
    this.titlebar = titlebar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentMainFriendListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMainFriendListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, root only lends layout parameters and the tree is returned
    // unattached.
    return DataBindingUtil.<FragmentMainFriendListLayoutBinding>inflate(inflater, R.layout.fragment_main_friend_list_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentMainFriendListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMainFriendListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so parent-dependent layout attributes of the top view wait until the
    // caller attaches it.
    return DataBindingUtil.<FragmentMainFriendListLayoutBinding>inflate(inflater, R.layout.fragment_main_friend_list_layout, null, false, bindingComponent);
  }

  public static FragmentMainFriendListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMainFriendListLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // view must be the top view of an inflated fragment_main_friend_list_layout; the cast gives
    // the typed binding back.
    return (FragmentMainFriendListLayoutBinding)bind(bindingComponent, view, R.layout.fragment_main_friend_list_layout);
  }
}
