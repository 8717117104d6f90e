/*
 * Exposes five views of item_phone_contact_list as public final fields. It provides static ways to
 * get a binding for that layout, either by inflating it or by attaching to a view already inflated
 * from it. No variable is declared for binding. Overloads without a DataBindingComponent use
 * DataBindingUtil.getDefaultComponent(), so every path ends in one of the two calls that take a
 * component.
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

public abstract class ItemPhoneContactListBinding extends ViewDataBinding {
  @NonNull
  public final TextView addStatus;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  /**
   * This is not the root: the subclass takes it from slot 1, inside a LinearLayout root.
   */
  @NonNull
  public final RelativeLayout viewLayout;

  /**
   * Views arrive already resolved by the subclass, and each is stored once in its final field.
   */
  protected ItemPhoneContactListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView addStatus, ImageView ivAvatar, TextView tvInfo, TextView tvName, RelativeLayout viewLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addStatus = addStatus;
    this.ivAvatar = ivAvatar;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.viewLayout = viewLayout;
  }

  @NonNull
  public static ItemPhoneContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPhoneContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The layout id ties the result to item_phone_contact_list. attachToRoot controls whether the
    // inflated row is added to root.
    return DataBindingUtil.<ItemPhoneContactListBinding>inflate(inflater, R.layout.item_phone_contact_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemPhoneContactListBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut for a detached row: null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPhoneContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ItemPhoneContactListBinding>inflate(inflater, R.layout.item_phone_contact_list, null, false, bindingComponent);
  }

  public static ItemPhoneContactListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemPhoneContactListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Casts the general binding found for the view and layout id to this type.
    return (ItemPhoneContactListBinding)bind(bindingComponent, view, R.layout.item_phone_contact_list);
  }
}
