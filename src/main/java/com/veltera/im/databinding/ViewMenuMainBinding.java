/*
 * Holds the three TextViews of view_menu_main and offers static factories for a binding of that
 * layout, either by inflating it or by wrapping a view already inflated from it. Inflate calls
 * funnel into DataBindingUtil.inflate with R.layout.view_menu_main, and bind calls funnel into
 * ViewDataBinding.bind. Overloads without a component use DataBindingUtil.getDefaultComponent().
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
import android.widget.TextView;

import com.veltera.im.R;

/**
 * View holder for view_menu_main: the message screen's menu of new group, add friend and scan.
 */
public abstract class ViewMenuMainBinding extends ViewDataBinding {
  @NonNull
  public final TextView addFriend;

  @NonNull
  public final TextView openGroupChat;

  @NonNull
  public final TextView openScan;

  /**
   * The subclass passes the views it found by id, already cast; the field count sizes the base
   * class's observable-field tracking.
   */
  protected ViewMenuMainBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView addFriend, TextView openGroupChat, TextView openScan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addFriend = addFriend;
    this.openGroupChat = openGroupChat;
    this.openScan = openScan;
  }

  @NonNull
  public static ViewMenuMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a parent and attachToRoot true the inflated root is added to that parent; either way
    // the binding returned is for the inflated layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewMenuMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ViewMenuMainBinding>inflate(inflater, R.layout.view_menu_main, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ViewMenuMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewMenuMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so the root has no parent layout params until something adds it.
    return DataBindingUtil.<ViewMenuMainBinding>inflate(inflater, R.layout.view_menu_main, null, false, bindingComponent);
  }

  public static ViewMenuMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewMenuMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (ViewMenuMainBinding)bind(bindingComponent, view, R.layout.view_menu_main);
  }
}
