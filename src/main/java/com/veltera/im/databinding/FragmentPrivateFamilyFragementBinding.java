/*
 * Gives typed access to the six views of the private family page: the scroll view with its header
 * image, the two navigation containers, the navigation label and the list. Overloads that take no
 * binding component fetch the default one and forward. Each path ends in DataBindingUtil or the
 * base bind with this layout's id. The concrete subclass finds every view and passes it to the
 * constructor, which stores them in final fields for callers to read.
 */
package com.veltera.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltera.im.R;

/**
 * View holder for fragment_private_family_fragement. The navigation bar moves between its place
 * under the header and the suspension container at the top as the page scrolls.
 */
public abstract class FragmentPrivateFamilyFragementBinding extends ViewDataBinding {
  @NonNull
  public final ImageView headView;

  /**
   * Container the navigation bar occupies while it sits under the header.
   */
  @NonNull
  public final LinearLayout lineAddNavigationFixation;

  /**
   * Container that holds the navigation bar while it is pinned at the top.
   */
  @NonNull
  public final LinearLayout lineAddNavigationSuspension;

  @NonNull
  public final TextView navigation;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * _localFieldCount sizes the base class's table of observed fields; the subclass passes 0, as
   * none are observed.
   */
  protected FragmentPrivateFamilyFragementBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView headView, LinearLayout lineAddNavigationFixation,
      LinearLayout lineAddNavigationSuspension, TextView navigation, RecyclerView recyclerView,
      NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headView = headView;
    this.lineAddNavigationFixation = lineAddNavigationFixation;
    this.lineAddNavigationSuspension = lineAddNavigationSuspension;
    this.navigation = navigation;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
  }

  @NonNull
  public static FragmentPrivateFamilyFragementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPrivateFamilyFragementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // attachToRoot true adds the new tree to root; false uses root only for the top view's layout
    // parameters.
    return DataBindingUtil.<FragmentPrivateFamilyFragementBinding>inflate(inflater, R.layout.fragment_private_family_fragement, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentPrivateFamilyFragementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPrivateFamilyFragementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the top view's parent-dependent layout attributes apply only once the
    // caller attaches it.
    return DataBindingUtil.<FragmentPrivateFamilyFragementBinding>inflate(inflater, R.layout.fragment_private_family_fragement, null, false, bindingComponent);
  }

  public static FragmentPrivateFamilyFragementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentPrivateFamilyFragementBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // view must be the top view of an inflated fragment_private_family_fragement; the cast returns
    // the typed binding.
    return (FragmentPrivateFamilyFragementBinding)bind(bindingComponent, view, R.layout.fragment_private_family_fragement);
  }
}
