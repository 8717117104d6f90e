/*
 * Gives typed access to the message screen's title bar, a TabLayout and the ViewPager beneath it.
 * The static inflate overloads call DataBindingUtil.inflate with R.layout.activity_main_message,
 * using the default DataBindingComponent and a null, unattached parent when those are omitted.
 * bind wraps a view that is already inflated. The concrete subclass finds the three views by id
 * and passes them to the constructor once, so the fields are final.
 */
package com.veltera.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hjq.bar.TitleBar;
import com.veltera.im.R;

/**
 * View holder for activity_main_message: a title bar over tabs and their pager.
 */
public abstract class ActivityMainMessageBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout familyTabLayout;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The parameters come in name order (tabs, title bar, pager), not in the order the views are
   * mapped. The subclass passes slots 2, 1 and 3 to match.
   */
  protected ActivityMainMessageBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TabLayout familyTabLayout, TitleBar titlebar, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.familyTabLayout = familyTabLayout;
    this.titlebar = titlebar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityMainMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form using DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters, and the caller attaches
    // getRoot().
    return DataBindingUtil.<ActivityMainMessageBinding>inflate(inflater, R.layout.activity_main_message, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityMainMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching. The caller places the root view.
    return DataBindingUtil.<ActivityMainMessageBinding>inflate(inflater, R.layout.activity_main_message, null, false, bindingComponent);
  }

  public static ActivityMainMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMainMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Returns the binding for a view inflated from activity_main_message. The cast fails for a
    // view from another layout.
    return (ActivityMainMessageBinding)bind(bindingComponent, view, R.layout.activity_main_message);
  }
}
