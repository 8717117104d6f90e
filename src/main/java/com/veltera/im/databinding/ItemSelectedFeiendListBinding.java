/*
 * Gives typed access to the avatar ImageView of item_selected_feiend_list and static factories
 * that create the binding. The inflate overloads route to DataBindingUtil.inflate with that layout
 * id, and the bind overloads route to ViewDataBinding.bind with it. Each factory without a
 * component passes DataBindingUtil.getDefaultComponent(). The subclass resolves the avatar view
 * before the protected constructor runs, so ivAvatar is final and non-null from construction on.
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

import com.veltera.im.R;

public abstract class ItemSelectedFeiendListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  /**
   * ivAvatar must already be found in root's tree, and _localFieldCount counts the observable
   * fields the subclass tracks.
   */
  protected ItemSelectedFeiendListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
  }

  @NonNull
  public static ItemSelectedFeiendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSelectedFeiendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ItemSelectedFeiendListBinding>inflate(inflater, R.layout.item_selected_feiend_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemSelectedFeiendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSelectedFeiendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller places the returned root and
    // its layout params are not resolved against a container.
    return DataBindingUtil.<ItemSelectedFeiendListBinding>inflate(inflater, R.layout.item_selected_feiend_list, null, false, bindingComponent);
  }

  public static ItemSelectedFeiendListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSelectedFeiendListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an inflated item_selected_feiend_list for the library to build
    // this binding from it.
    return (ItemSelectedFeiendListBinding)bind(bindingComponent, view, R.layout.item_selected_feiend_list);
  }
}
