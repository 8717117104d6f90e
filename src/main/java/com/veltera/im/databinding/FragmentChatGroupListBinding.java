/*
 * Exposes the search field, search label, group list and count views of fragment_chat_group_list,
 * which a subclass constructor fills once. The static inflate overloads call DataBindingUtil with
 * that layout id, either under a given parent or detached, and bind attaches to a view already
 * inflated from it. The overloads without a component fall back to DataBindingUtil's default
 * component.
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

import com.veltera.im.R;

/**
 * View holder for fragment_chat_group_list: the group list, its search field and count.
 */
public abstract class FragmentChatGroupListBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView groupChatList;

  @NonNull
  public final TextView groupChatsum;

  @NonNull
  public final TextView searchView;

  /**
   * Views arrive in the order etSearch, groupChatList, groupChatsum, searchView. The last two are
   * both TextViews, so their order must match the slots the subclass reads.
   */
  protected FragmentChatGroupListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch, RecyclerView groupChatList, TextView groupChatsum, TextView searchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.groupChatList = groupChatList;
    this.groupChatsum = groupChatsum;
    this.searchView = searchView;
  }

  @NonNull
  public static FragmentChatGroupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated tree is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentChatGroupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FragmentChatGroupListBinding>inflate(inflater, R.layout.fragment_chat_group_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentChatGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChatGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FragmentChatGroupListBinding>inflate(inflater, R.layout.fragment_chat_group_list, null, false, bindingComponent);
  }

  /**
   * Reuses a view already inflated from this layout instead of creating a new one.
   */
  public static FragmentChatGroupListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentChatGroupListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (FragmentChatGroupListBinding)bind(bindingComponent, view, R.layout.fragment_chat_group_list);
  }
}
