/*
 * Holds the hong bao details screen's views, four public final fields set once by the protected
 * constructor, and offers the standard ways to obtain the binding. Every inflate overload funnels
 * into DataBindingUtil.inflate with R.layout.activity_hong_bao_details, supplying the default
 * binding component, a null parent or attachToRoot=false where the caller omits them. bind wraps a
 * view tree already inflated from the same layout.
 */
package com.veltera.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.veltera.im.R;

/**
 * Binding of activity_hong_bao_details: the sender, the greeting and who received how much.
 */
public abstract class ActivityHongBaoDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView greeting;

  @NonNull
  public final RecyclerView receiveList;

  @NonNull
  public final TextView senderName;

  @NonNull
  public final TitleBar titlebar;

  /**
   * A subclass calls this after finding all four views; _localFieldCount goes unchanged to
   * ViewDataBinding.
   */
  protected ActivityHongBaoDetailsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView greeting, RecyclerView receiveList, TextView senderName, TitleBar titlebar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.greeting = greeting;
    this.receiveList = receiveList;
    this.senderName = senderName;
    this.titlebar = titlebar;
  }

  @NonNull
  public static ActivityHongBaoDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHongBaoDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivityHongBaoDetailsBinding>inflate(inflater, R.layout.activity_hong_bao_details, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityHongBaoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHongBaoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // The returned root is not attached to any parent, so the caller must add it to a hierarchy.
    return DataBindingUtil.<ActivityHongBaoDetailsBinding>inflate(inflater, R.layout.activity_hong_bao_details, null, false, bindingComponent);
  }

  public static ActivityHongBaoDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses the given component for the new binding; the cast assumes the view was inflated from
   * activity_hong_bao_details.
   */
  public static ActivityHongBaoDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityHongBaoDetailsBinding)bind(bindingComponent, view, R.layout.activity_hong_bao_details);
  }
}
