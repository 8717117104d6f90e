/*
 * Declares the chat-group list views as public final fields: the search EditText, the group
 * RecyclerView, two TextViews and the TitleBar. The generated subclass fills these fields once.
 * The four inflate overloads all reach DataBindingUtil.inflate for
 * R.layout.activity_chat_group_list_layout. The shorter overloads substitute the default component
 * and, for the one- and two-argument forms, no parent and no attach. bind wraps a root view that
 * has already been inflated.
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
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.veltera.im.R;

/**
 * View holder for activity_chat_group_list_layout: the group list, its search field and count.
 */
public abstract class ActivityChatGroupListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView groupChatList;

  @NonNull
  public final TextView groupChatsum;

  @NonNull
  public final TextView searchView;

  @NonNull
  public final TitleBar titlebar;

  protected ActivityChatGroupListLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch, RecyclerView groupChatList, TextView groupChatsum, TextView searchView,
      TitleBar titlebar) {
    // The local field count is handed to ViewDataBinding before the five view fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.groupChatList = groupChatList;
    this.groupChatsum = groupChatsum;
    this.searchView = searchView;
    this.titlebar = titlebar;
  }

  @NonNull
  public static ActivityChatGroupListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component; root and attachToRoot pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChatGroupListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // When attachToRoot is true, the tree is added to root. When it is false, root only supplies
    // layout params for the inflated root.
    return DataBindingUtil.<ActivityChatGroupListLayoutBinding>inflate(inflater, R.layout.activity_chat_group_list_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityChatGroupListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A one-argument call goes through the two-argument overload, so it ends up inflating with no
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChatGroupListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent, the XML root's layout params are not applied, and the caller must add the
    // returned view to a container.
    return DataBindingUtil.<ActivityChatGroupListLayoutBinding>inflate(inflater, R.layout.activity_chat_group_list_layout, null, false, bindingComponent);
  }

  public static ActivityChatGroupListLayoutBinding bind(@NonNull View view) {
    // Uses the default component; an explicit one goes through the overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityChatGroupListLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // view must be the root of an activity_chat_group_list_layout tree. The layout id selects the
    // binding class, which the cast to this type assumes.
    return (ActivityChatGroupListLayoutBinding)bind(bindingComponent, view, R.layout.activity_chat_group_list_layout);
  }
}
