/*
 * Declares the typed view handles for the account manager layout, a RecyclerView and a TitleBar,
 * which the generated subclass fills once from its constructor. Every inflate overload ends in
 * DataBindingUtil.inflate with R.layout.activity_account_manager. The shorter overloads fill in
 * the default component and, in the two one- and two-argument forms, pass no parent and no attach.
 * bind instead wraps a view that has already been inflated.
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
import android.support.v7.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.veltera.im.R;

/**
 * View holder for activity_account_manager: the list of the accounts kept on this device.
 */
public abstract class ActivityAccountManagerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TitleBar titlebar;

  protected ActivityAccountManagerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list, TitleBar titlebar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.titlebar = titlebar;
  }

  @NonNull
  public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only the component is defaulted. root and attachToRoot pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is false, root still supplies layout params, but the new tree is not added
    // to it.
    return DataBindingUtil.<ActivityAccountManagerBinding>inflate(inflater, R.layout.activity_account_manager, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the layout params on the XML root are not applied. The caller
    // must add the returned root to a container itself.
    return DataBindingUtil.<ActivityAccountManagerBinding>inflate(inflater, R.layout.activity_account_manager, null, false, component);
  }

  public static ActivityAccountManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAccountManagerBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // view must be the root of an activity_account_manager tree. The layout id tells the data
    // binding mapper which binding to build, and the result is cast to this type.
    return (ActivityAccountManagerBinding)bind(component, view, com.veltera.im.R.layout.activity_account_manager);
  }
}
