/*
 * Typed handle to the account-manager list row, exposing one ViewItemLayout and a set of static
 * factories. Each inflate or bind overload funnels into DataBindingUtil with
 * R.layout.item_account_manager_list. Overloads that take no component fetch
 * DataBindingUtil.getDefaultComponent() first. ItemAccountManagerListBindingImpl is the subclass
 * that supplies the view through the protected constructor.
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

import com.veltera.im.R;
import com.veltera.im.view.ViewItemLayout;

public abstract class ItemAccountManagerListBinding extends ViewDataBinding {
  /**
   * Final and set once. In the Impl it is bindings[1], the child with id view_layout.
   */
  @NonNull
  public final ViewItemLayout viewLayout;

  /**
   * Only subclasses call this, passing views already found in the inflated tree.
   */
  protected ItemAccountManagerListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ViewItemLayout viewLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewLayout = viewLayout;
  }

  @NonNull
  public static ItemAccountManagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAccountManagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // root may be null, in which case LayoutInflater ignores attachToRoot.
    return DataBindingUtil.<ItemAccountManagerListBinding>inflate(inflater, R.layout.item_account_manager_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemAccountManagerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAccountManagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Same as the four-argument form with no parent and attachToRoot false.
    return DataBindingUtil.<ItemAccountManagerListBinding>inflate(inflater, R.layout.item_account_manager_list, null, false, bindingComponent);
  }

  public static ItemAccountManagerListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemAccountManagerListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Expects view to be the root of item_account_manager_list for the cast to hold.
    return (ItemAccountManagerListBinding)bind(bindingComponent, view, R.layout.item_account_manager_list);
  }
}
