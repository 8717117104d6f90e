/*
 * Typed handle to a group-member row, exposing the member's name text, its LinearLayout wrapper
 * and an image view, plus static factories. Each inflate or bind overload ends in DataBindingUtil
 * with R.layout.item_chat_group_user_list. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). ItemChatGroupUserListBindingImpl fills the fields through
 * the protected constructor with entries of its mapped array.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltera.im.R;

public abstract class ItemChatGroupUserListBinding extends ViewDataBinding {
  /**
   * bindings[3] in the Impl, id group_user_name.
   */
  @NonNull
  public final TextView groupUserName;

  /**
   * bindings[1] in the Impl, id im_tv_layout; a LinearLayout separate from the root LinearLayout.
   */
  @NonNull
  public final LinearLayout imTvLayout;

  /**
   * bindings[2] in the Impl, id iv_group_user_image.
   */
  @NonNull
  public final ImageView ivGroupUserImage;

  /**
   * Parameters come in name order, while the Impl reads slots 3, 1, 2. Adding a view means
   * updating both lists.
   */
  protected ItemChatGroupUserListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView groupUserName, LinearLayout imTvLayout, ImageView ivGroupUserImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupUserName = groupUserName;
    this.imTvLayout = imTvLayout;
    this.ivGroupUserImage = ivGroupUserImage;
  }

  @NonNull
  public static ItemChatGroupUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component stays null unless one was set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChatGroupUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // When root is null, attachToRoot has no effect and the row comes back unattached.
    return DataBindingUtil.<ItemChatGroupUserListBinding>inflate(inflater, R.layout.item_chat_group_user_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemChatGroupUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChatGroupUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is passed, so the root's layout_ attributes wait until it joins a container.
    return DataBindingUtil.<ItemChatGroupUserListBinding>inflate(inflater, R.layout.item_chat_group_user_list, null, false, bindingComponent);
  }

  public static ItemChatGroupUserListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemChatGroupUserListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Expects view to be the root of item_chat_group_user_list.
    return (ItemChatGroupUserListBinding)bind(bindingComponent, view, R.layout.item_chat_group_user_list);
  }
}
