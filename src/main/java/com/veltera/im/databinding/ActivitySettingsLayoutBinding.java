/*
 * Declares the typed holder for the settings screen's views: four final fields set once by the
 * constructor, plus static entry points that either inflate activity_settings_layout or wrap a
 * view already inflated from it. Each overload without a component argument forwards to its
 * sibling with DataBindingUtil.getDefaultComponent(), so only the two overloads taking a component
 * name the layout id. The Impl subclass finds the views and passes them to the protected
 * constructor.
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
import com.veltera.im.view.ViewItemLayout;

/**
 * View holder for activity_settings_layout. The notice, cache, switch-user, about and log-out
 * rows call the activity's onClick from the layout.
 */
public abstract class ActivitySettingsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ViewItemLayout addFriendSettings;

  @NonNull
  public final ViewItemLayout clearCache;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final ViewItemLayout version;

  /**
   * Receives views the subclass has already found and keeps them in final fields. _localFieldCount
   * is handed to ViewDataBinding as the number of observable fields, and the subclass passes 0.
   */
  protected ActivitySettingsLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ViewItemLayout addFriendSettings, ViewItemLayout clearCache, TitleBar titlebar,
      ViewItemLayout version) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addFriendSettings = addFriendSettings;
    this.clearCache = clearCache;
    this.titlebar = titlebar;
    this.version = version;
  }

  @NonNull
  public static ActivitySettingsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component and continues in the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true, the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return DataBindingUtil.<ActivitySettingsLayoutBinding>inflate(inflater, R.layout.activity_settings_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivitySettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes a null parent and false, so the layout's root takes no layout parameters from a
    // parent and stays detached.
    return DataBindingUtil.<ActivitySettingsLayoutBinding>inflate(inflater, R.layout.activity_settings_layout, null, false, bindingComponent);
  }

  public static ActivitySettingsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySettingsLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Looks up the binding for view under this layout id and casts it to this type.
    return (ActivitySettingsLayoutBinding)bind(bindingComponent, view, R.layout.activity_settings_layout);
  }
}
