/*
 * Declares the typed handle for fragment_chat_friend_list: final public fields for two text views,
 * the friend RecyclerView, the sidebar and a nested binding for an included header layout. The
 * constructor registers that nested binding with setContainedBinding. The static inflate and bind
 * overloads create or attach the binding, using DataBindingUtil's default component when none is
 * passed.
 */
package com.veltera.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltera.im.R;
import com.veltera.im.view.SidebarTemp;

public abstract class FragmentChatFriendListBinding extends ViewDataBinding {
  @NonNull
  public final TextView FriendChatsum;
  @NonNull
  public final RecyclerView FriendList;
  @NonNull
  public final TextView floatingHeader;
  /**
   * This is the binding of an included layout rather than a view; the header's views are reached
   * through its own fields.
   */
  @NonNull
  public final ItemContactListHeaderBinding header;
  @NonNull
  public final SidebarTemp sidebar;

  protected FragmentChatFriendListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView FriendChatsum, RecyclerView FriendList, TextView floatingHeader,
      ItemContactListHeaderBinding header, SidebarTemp sidebar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.FriendChatsum = FriendChatsum;
    this.FriendList = FriendList;
    this.floatingHeader = floatingHeader;
    this.header = header;
    // Registering it routes the header's rebind requests through this binding, so both refresh
    // together.
    setContainedBinding(this.header);;
    this.sidebar = sidebar;
  }

  @NonNull
  public static FragmentChatFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChatFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true, the result is added to root; with false, root only supplies layout
    // parameters.
    return DataBindingUtil.<FragmentChatFriendListBinding>inflate(inflater, R.layout.fragment_chat_friend_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentChatFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChatFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FragmentChatFriendListBinding>inflate(inflater, R.layout.fragment_chat_friend_list, null, false, bindingComponent);
  }

  public static FragmentChatFriendListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentChatFriendListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an inflated fragment_chat_friend_list; the result is cast to
    // this type.
    return (FragmentChatFriendListBinding)bind(bindingComponent, view, R.layout.fragment_chat_friend_list);
  }

}
