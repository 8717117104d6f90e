/*
 * Exposes six views of the switch-account screen as final fields of one holder: the currentAccount
 * text and icon, the historyAccount text, icon and container, and the title bar. Static inflate
 * overloads create the tree from activity_switch_account_layout, and bind overloads wrap a tree
 * already created from it. Each overload lacking a component supplies
 * DataBindingUtil.getDefaultComponent() and calls its sibling. The Impl subclass does the lookup
 * by id and calls the protected constructor.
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

import com.hjq.bar.TitleBar;
import com.veltera.im.R;

/**
 * View holder for activity_switch_account_layout: the current account and the one to switch to.
 */
public abstract class ActivitySwitchAccountLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView currentAccount;

  @NonNull
  public final ImageView currentAccountIcon;

  @NonNull
  public final TextView historyAccount;

  @NonNull
  public final ImageView historyAccountIcon;

  @NonNull
  public final LinearLayout historyAccountLayout;

  @NonNull
  public final TitleBar titlebar;

  /**
   * Parameters come in alphabetical field order, so a subclass must pass each view in that order,
   * not in layout order. Swapping the two TextViews or the two ImageViews would still compile and
   * would silently mislabel them.
   */
  protected ActivitySwitchAccountLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView currentAccount, ImageView currentAccountIcon, TextView historyAccount,
      ImageView historyAccountIcon, LinearLayout historyAccountLayout, TitleBar titlebar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentAccount = currentAccount;
    this.currentAccountIcon = currentAccountIcon;
    this.historyAccount = historyAccount;
    this.historyAccountIcon = historyAccountIcon;
    this.historyAccountLayout = historyAccountLayout;
    this.titlebar = titlebar;
  }

  @NonNull
  public static ActivitySwitchAccountLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySwitchAccountLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The layout id is fixed here, so every inflate path ends either in this call or in the
    // two-argument overload below.
    return DataBindingUtil.<ActivitySwitchAccountLayoutBinding>inflate(inflater, R.layout.activity_switch_account_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivitySwitchAccountLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySwitchAccountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivitySwitchAccountLayoutBinding>inflate(inflater, R.layout.activity_switch_account_layout, null, false, bindingComponent);
  }

  public static ActivitySwitchAccountLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySwitchAccountLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The view passed must come from activity_switch_account_layout, since the lookup goes by that
    // id.
    return (ActivitySwitchAccountLayoutBinding)bind(bindingComponent, view, R.layout.activity_switch_account_layout);
  }
}
