/*
 * Gives typed, non-null access to the title bar of activity_my_collection_list_layout. Instances
 * come from inflating that layout or from binding a view already inflated from it. The shorter
 * overloads only fill in DataBindingUtil's default component. Every path ends in
 * DataBindingUtil.inflate or ViewDataBinding.bind with this layout id, and those choose the
 * concrete subclass that locates the views.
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

/**
 * View holder for activity_my_collection_list_layout: the title bar over the empty collection.
 */
public abstract class ActivityMyCollectionListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar titlebar;

  /**
   * Subclasses pass the title bar already found in the inflated tree. _localFieldCount is the
   * number of observable fields the binding tracks and goes straight to ViewDataBinding.
   */
  protected ActivityMyCollectionListLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TitleBar titlebar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titlebar = titlebar;
  }

  @NonNull
  public static ActivityMyCollectionListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyCollectionListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout parameters, and the returned root view is
    // not added to it.
    return DataBindingUtil.<ActivityMyCollectionListLayoutBinding>inflate(inflater, R.layout.activity_my_collection_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyCollectionListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyCollectionListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the root view gets no layout parameters from a container, and the
    // caller must add it to a hierarchy.
    return DataBindingUtil.<ActivityMyCollectionListLayoutBinding>inflate(inflater, R.layout.activity_my_collection_list_layout, null, false, component);
  }

  public static ActivityMyCollectionListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMyCollectionListLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast relies on the view coming from activity_my_collection_list_layout, because the
    // binding class is chosen by the layout id passed here.
    return (ActivityMyCollectionListLayoutBinding)bind(component, view, com.veltera.im.R.layout.activity_my_collection_list_layout);
  }
}
