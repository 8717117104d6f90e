/*
 * Gives typed access to the icon and name views of the item_plugin_list layout, and offers static
 * factories that either inflate that layout or attach to a view that is already inflated. Every
 * inflate overload ends in DataBindingUtil.inflate with R.layout.item_plugin_list. Both bind
 * overloads end in ViewDataBinding.bind with the same layout id. Overloads that take no component
 * fill in DataBindingUtil.getDefaultComponent(). A concrete subclass finds the two views and hands
 * them to the protected constructor, so the final fields are set once, before any caller sees the
 * binding.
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

import com.veltera.im.R;

/**
 * View holder for item_plugin_list: a plugin's icon and name.
 */
public abstract class ItemPluginListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and icon and name are
   * the views it already found in the tree under root.
   */
  protected ItemPluginListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.name = name;
  }

  @NonNull
  public static ItemPluginListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using whatever component was registered as the default,
    // which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPluginListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ItemPluginListBinding>inflate(inflater, R.layout.item_plugin_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPluginListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPluginListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // The null parent and false flag return the row detached, so the caller must add
    // binding.getRoot() to a container itself.
    return DataBindingUtil.<ItemPluginListBinding>inflate(inflater, R.layout.item_plugin_list, null, false, component);
  }

  public static ItemPluginListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemPluginListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The layout id tells the data binding library which binding class to build for this view, so
    // the view must be the root of an inflated item_plugin_list.
    return (ItemPluginListBinding)bind(component, view, com.veltera.im.R.layout.item_plugin_list);
  }
}
