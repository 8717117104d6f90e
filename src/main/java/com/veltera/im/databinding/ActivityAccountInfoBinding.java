/*
 * Holds the five views of the account-info layout: avatar, name, number, phone and title bar, each
 * final and set once by the constructor. A generated subclass maps the layout's views and passes
 * them in. The inflate overloads all inflate R.layout.activity_account_info through
 * DataBindingUtil, and those without a component use the default one. bind wraps a view of that
 * layout that has already been inflated, and getViewData in the base activity returns such a
 * binding when it sets the layout as content.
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
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.veltera.im.R;

/**
 * View holder for activity_account_info: one account's avatar, name, phone and number.
 */
public abstract class ActivityAccountInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TitleBar titlebar;

  /**
   * The views come in alphabetical order (icon, name, number, phone, titlebar), which any subclass
   * calling this constructor has to match; _localFieldCount is passed on to ViewDataBinding.
   */
  protected ActivityAccountInfoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView name, TextView number, TextView phone, TitleBar titlebar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.name = name;
    this.number = number;
    this.phone = phone;
    this.titlebar = titlebar;
  }

  @NonNull
  public static ActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so any binding adapters it provides are applied to this layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityAccountInfoBinding>inflate(inflater, R.layout.activity_account_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflated without a parent and not attached, so the caller must place the root view itself.
    return DataBindingUtil.<ActivityAccountInfoBinding>inflate(inflater, R.layout.activity_account_info, null, false, component);
  }

  public static ActivityAccountInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAccountInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The layout id passed here has to be activity_account_info's, since it selects the binding
    // class whose result is cast.
    return (ActivityAccountInfoBinding)bind(component, view, com.veltera.im.R.layout.activity_account_info);
  }
}
