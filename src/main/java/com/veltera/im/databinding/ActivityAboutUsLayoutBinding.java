/*
 * Holds the views of the about-us layout for the generated data-binding subclass: the title bar,
 * plus two text views for the app's name and version. Every inflate overload ends in
 * DataBindingUtil.inflate on R.layout.activity_about_us_layout, and the overloads without a
 * component pass the default one. bind wraps a view of that layout that has already been inflated.
 * The fields are final and are set once by the constructor from the views the subclass maps.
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

import com.hjq.bar.TitleBar;
import com.veltera.im.R;

/**
 * View holder for activity_about_us_layout: the app's name and version.
 */
public abstract class ActivityAboutUsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView name;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final TextView version;

  /**
   * _localFieldCount goes on to ViewDataBinding as the number of observed fields; the views arrive
   * in the order name, titlebar, version, which the subclass has to follow.
   */
  protected ActivityAboutUsLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView name, TitleBar titlebar, TextView version) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
    this.titlebar = titlebar;
    this.version = version;
  }

  @NonNull
  public static ActivityAboutUsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAboutUsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityAboutUsLayoutBinding>inflate(inflater, R.layout.activity_about_us_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutUsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAboutUsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null root and attachToRoot false, the caller must add the returned root view to a
    // parent itself.
    return DataBindingUtil.<ActivityAboutUsLayoutBinding>inflate(inflater, R.layout.activity_about_us_layout, null, false, component);
  }

  public static ActivityAboutUsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAboutUsLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The layout id passed here has to be this layout's, since it selects the binding class whose
    // result is cast.
    return (ActivityAboutUsLayoutBinding)bind(component, view, com.veltera.im.R.layout.activity_about_us_layout);
  }
}
