/*
 * Typed handle on the item_choice_friend_list row: eight public view fields, one bindable
 * UserInfo, and factories for the layout. Callers inflate or bind through the static methods and
 * then pass a user to setUserinfo. The subclass implements that setter and copies the user's data
 * into the views, while getUserinfo returns whatever was last set. Every factory overload ends in
 * DataBindingUtil.inflate or ViewDataBinding.bind with this layout id.
 */
package com.veltera.im.databinding;

import android.databinding.Bindable;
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

import com.veltera.baseim.model.UserInfo;
import com.veltera.im.R;

public abstract class ItemChoiceFriendListBinding extends ViewDataBinding {
  @NonNull
  public final View clickableLayout;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final ImageView ivStateRight;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final RelativeLayout viewLayout;

  @Bindable
  protected UserInfo mUserinfo;

  /**
   * View references come from the subclass, which passes 1 as _localFieldCount: the slot that
   * observes the user.
   */
  protected ItemChoiceFriendListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      View clickableLayout, TextView header, ImageView ivAvatar, ImageView ivState, ImageView ivStateRight, TextView tvName, TextView tvRemark, RelativeLayout viewLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clickableLayout = clickableLayout;
    this.header = header;
    this.ivAvatar = ivAvatar;
    this.ivState = ivState;
    this.ivStateRight = ivStateRight;
    this.tvName = tvName;
    this.tvRemark = tvRemark;
    this.viewLayout = viewLayout;
  }

  /**
   * The implementation also registers the user for change callbacks and schedules a rebind;
   * assigning mUserinfo directly would skip both.
   */
  public abstract void setUserinfo(@Nullable UserInfo userinfo);

  /**
   * Returns the stored reference as is; it is null before any user is set or after null is set.
   */
  @Nullable
  public UserInfo getUserinfo() {
    return mUserinfo;
  }

  @NonNull
  public static ItemChoiceFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChoiceFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ItemChoiceFriendListBinding>inflate(inflater, R.layout.item_choice_friend_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemChoiceFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The root is returned without a parent, so no parent layout parameters are applied to it.
   */
  @NonNull
  public static ItemChoiceFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ItemChoiceFriendListBinding>inflate(inflater, R.layout.item_choice_friend_list, null, false, bindingComponent);
  }

  public static ItemChoiceFriendListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemChoiceFriendListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes the view was inflated from item_chat_list_friend_list's layout,
    // item_choice_friend_list.
    return (ItemChoiceFriendListBinding)bind(bindingComponent, view, R.layout.item_choice_friend_list);
  }
}
