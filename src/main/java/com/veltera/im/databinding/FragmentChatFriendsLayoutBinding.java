/*
 * Holds the views of fragment_chat_friends_layout and offers static inflate and bind factories
 * that go through DataBindingUtil with that layout id. The protected constructor takes views
 * already resolved by a subclass and links the included header binding to this one. The overloads
 * without a DataBindingComponent use DataBindingUtil's default component.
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

/**
 * View holder for fragment_chat_friends_layout. header is the binding of the included
 * item_contact_list_header; the rest are the friend list, its letter sidebar and its count.
 */
public abstract class FragmentChatFriendsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView FriendChatsum;

  @NonNull
  public final RecyclerView FriendList;

  @NonNull
  public final TextView floatingHeader;

  @NonNull
  public final ItemContactListHeaderBinding header;

  @NonNull
  public final SidebarTemp sidebar;

  /**
   * Subclasses pass the five views in this exact order. Swapping two arguments of the same type,
   * such as the two TextViews, would still compile but would attach the fields to the wrong views.
   */
  protected FragmentChatFriendsLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView FriendChatsum, RecyclerView FriendList, TextView floatingHeader,
      ItemContactListHeaderBinding header, SidebarTemp sidebar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.FriendChatsum = FriendChatsum;
    this.FriendList = FriendList;
    this.floatingHeader = floatingHeader;
    this.header = header;
    // Makes the header's rebind requests go through this binding, so the header is refreshed in
    // the same pass as its parent rather than on its own.
    setContainedBinding(this.header);
    this.sidebar = sidebar;
  }

  @NonNull
  public static FragmentChatFriendsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChatFriendsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FragmentChatFriendsLayoutBinding>inflate(inflater, R.layout.fragment_chat_friends_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentChatFriendsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and attachToRoot false, so the caller attaches the
    // returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChatFriendsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FragmentChatFriendsLayoutBinding>inflate(inflater, R.layout.fragment_chat_friends_layout, null, false, bindingComponent);
  }

  /**
   * Binds to a view already inflated from fragment_chat_friends_layout rather than inflating a new
   * one.
   */
  public static FragmentChatFriendsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentChatFriendsLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (FragmentChatFriendsLayoutBinding)bind(bindingComponent, view, R.layout.fragment_chat_friends_layout);
  }
}
