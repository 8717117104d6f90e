/*
 * Typed handle to the group-list row. It exposes its container, avatar and name views, plus static
 * factories for inflating or binding the row. Every factory ends in DataBindingUtil with
 * R.layout.item_chat_group_list. The two-argument inflate and one-argument bind overloads
 * substitute DataBindingUtil.getDefaultComponent(). ItemChatGroupListBindingImpl supplies the
 * three views through the protected constructor.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltera.im.R;

public abstract class ItemChatGroupListBinding extends ViewDataBinding {
  /**
   * bindings[2] in the Impl, id iv_avatar.
   */
  @NonNull
  public final ImageView ivAvatar;

  /**
   * bindings[3] in the Impl, id tv_name.
   */
  @NonNull
  public final TextView tvName;

  /**
   * bindings[1] in the Impl, id view_layout; it sits under the LinearLayout root.
   */
  @NonNull
  public final RelativeLayout viewLayout;

  /**
   * Parameters come in name order, which differs from the Impl's slot order of 2, 3, 1.
   */
  protected ItemChatGroupListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar, TextView tvName, RelativeLayout viewLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.viewLayout = viewLayout;
  }

  @NonNull
  public static ItemChatGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The component passed on is null unless a default was set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChatGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With root null, LayoutInflater ignores attachToRoot and returns an unattached row.
    return DataBindingUtil.<ItemChatGroupListBinding>inflate(inflater, R.layout.item_chat_group_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemChatGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChatGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent and no attaching; the caller adds the root to a container later.
    return DataBindingUtil.<ItemChatGroupListBinding>inflate(inflater, R.layout.item_chat_group_list, null, false, bindingComponent);
  }

  public static ItemChatGroupListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemChatGroupListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // view must be the root of item_chat_group_list.
    return (ItemChatGroupListBinding)bind(bindingComponent, view, R.layout.item_chat_group_list);
  }
}
