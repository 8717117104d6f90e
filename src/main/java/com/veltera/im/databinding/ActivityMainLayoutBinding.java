/*
 * Gives typed access to the main screen's content frame and tab bar, which is a RadioGroup. The
 * static inflate overloads call DataBindingUtil.inflate with R.layout.activity_main_layout,
 * supplying the default DataBindingComponent and a null, unattached parent where the caller omits
 * them. bind wraps a view that is already inflated. The concrete subclass passes the two found
 * views to the constructor once, so the fields are final.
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

/**
 * The tab content and the tab bar of activity_main_layout. The layout declares no binding
 * variables.
 */
public abstract class ActivityMainLayoutBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.FrameLayout mainContent;
  @NonNull
  public final android.widget.RadioGroup mainTabs;

  /**
   * mainContent is the frame and mainTabs is the RadioGroup. The subclass passes slot 1 and slot 2
   * in that order.
   */
  protected ActivityMainLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout mainContent, android.widget.RadioGroup mainTabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainContent = mainContent;
    this.mainTabs = mainTabs;
  }

  @NonNull
  public static ActivityMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When root is non-null and attachToRoot is true, the inflated layout is added to root before
    // the binding is returned.
    return DataBindingUtil.<ActivityMainLayoutBinding>inflate(inflater, R.layout.activity_main_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // The root view is not attached and takes no layout parameters from a parent.
    return DataBindingUtil.<ActivityMainLayoutBinding>inflate(inflater, R.layout.activity_main_layout, null, false, component);
  }

  public static ActivityMainLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMainLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Returns the binding for a view inflated from activity_main_layout. The cast fails for views
    // from any other layout.
    return (ActivityMainLayoutBinding)bind(component, view, R.layout.activity_main_layout);
  }
}
