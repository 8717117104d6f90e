/*
 * Declares the views of the add-new-friend layout as public final fields: two TextView entries, an
 * XRecyclerView of requests and a TitleBar. The generated subclass sets these fields once. Every
 * inflate overload reaches DataBindingUtil.inflate with R.layout.activity_add_new_friend_layout;
 * the overloads differ only in whether a parent, an attach flag and a component are given or
 * defaulted. bind returns the binding for a view that is already inflated.
 */
package com.veltera.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.veltera.im.R;

/**
 * View holder for activity_add_new_friend_layout: the title bar, the search and phone-contacts
 * entries, and the list of friend requests.
 */
public abstract class ActivityAddNewFriendLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView addPhone;

  @NonNull
  public final XRecyclerView addRecord;

  @NonNull
  public final TextView searchEdit;

  @NonNull
  public final TitleBar titlebar;

  protected ActivityAddNewFriendLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView addPhone, XRecyclerView addRecord, TextView searchEdit, TitleBar titlebar) {
    // The local field count goes to ViewDataBinding unchanged, before any view field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.addPhone = addPhone;
    this.addRecord = addRecord;
    this.searchEdit = searchEdit;
    this.titlebar = titlebar;
  }

  @NonNull
  public static ActivityAddNewFriendLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes root and attachToRoot on, and uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddNewFriendLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // When attachToRoot is true, the new tree is added to root. When it is false, root only
    // supplies layout params.
    return DataBindingUtil.<ActivityAddNewFriendLayoutBinding>inflate(inflater, R.layout.activity_add_new_friend_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityAddNewFriendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddNewFriendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the caller places the returned root in a container and the root's XML
    // layout params are not applied here.
    return DataBindingUtil.<ActivityAddNewFriendLayoutBinding>inflate(inflater, R.layout.activity_add_new_friend_layout, null, false, bindingComponent);
  }

  public static ActivityAddNewFriendLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAddNewFriendLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // view should be the root of an activity_add_new_friend_layout tree. The layout id steers the
    // mapper to this binding type, which the cast then assumes.
    return (ActivityAddNewFriendLayoutBinding)bind(bindingComponent, view, R.layout.activity_add_new_friend_layout);
  }
}
