/*
 * Gives typed access to the activity_update_phone layout, which exposes only its title bar. The
 * layout has no variables. The inflate overloads inflate it through DataBindingUtil, bind wraps a
 * tree that is already inflated, and overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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

import com.hjq.bar.TitleBar;
import com.veltera.im.R;

public abstract class ActivityUpdatePhoneBinding extends ViewDataBinding {

  @NonNull
  public final TitleBar titlebar;

  /**
   * A subclass finds the title bar and passes it in; _localFieldCount is zero there, because
   * nothing is observed.
   */
  protected ActivityUpdatePhoneBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TitleBar titlebar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titlebar = titlebar;
  }

  @NonNull
  public static ActivityUpdatePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUpdatePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityUpdatePhoneBinding>inflate(inflater, R.layout.activity_update_phone, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUpdatePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUpdatePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityUpdatePhoneBinding>inflate(inflater, R.layout.activity_update_phone, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from activity_update_phone.
   */
  public static ActivityUpdatePhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityUpdatePhoneBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActivityUpdatePhoneBinding)bind(component, view, com.veltera.im.R.layout.activity_update_phone);
  }
}
