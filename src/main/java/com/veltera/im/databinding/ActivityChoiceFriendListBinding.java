/*
 * Gives typed access to the friend-list screen's views and the ways to create them. Each inflate
 * overload ends in DataBindingUtil.inflate with R.layout.activity_choice_friend_list, filling in
 * the default binding component, a null parent or attachToRoot=false where the caller leaves them
 * out; bind wraps a view that was already inflated from that layout. The two view fields are
 * filled once by the constructor, which only subclasses can call.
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

import com.hjq.bar.TitleBar;
import com.veltera.im.R;

/**
 * Binding of activity_choice_friend_list: the title bar and the friend list.
 */
public abstract class ActivityChoiceFriendListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView friendList;

  @NonNull
  public final TitleBar titlebar;

  /**
   * A subclass calls this once it has located both views; the count of observed local fields goes
   * straight to ViewDataBinding.
   */
  protected ActivityChoiceFriendListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RecyclerView friendList, TitleBar titlebar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.friendList = friendList;
    this.titlebar = titlebar;
  }

  @NonNull
  public static ActivityChoiceFriendListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChoiceFriendListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivityChoiceFriendListBinding>inflate(inflater, R.layout.activity_choice_friend_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityChoiceFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChoiceFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attaching, so the caller must add the returned root to a
    // hierarchy itself.
    return DataBindingUtil.<ActivityChoiceFriendListBinding>inflate(inflater, R.layout.activity_choice_friend_list, null, false, bindingComponent);
  }

  public static ActivityChoiceFriendListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityChoiceFriendListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityChoiceFriendListBinding)bind(bindingComponent, view, R.layout.activity_choice_friend_list);
  }
}
