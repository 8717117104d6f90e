/*
 * Creates or attaches the binding of the public family page, whose only part is the root. Each
 * overload without a binding component fetches the default one and forwards to the overload taking
 * one. That overload passes this layout's id to DataBindingUtil or to the base bind. The class
 * exposes no view fields, so callers reach content through the binding's root.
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
 * Binding of fragment_public_family_fragement, a layout of which only the root is mapped.
 */
public abstract class FragmentPublicFamilyFragementBinding extends ViewDataBinding {
  /**
   * _localFieldCount sizes the base class's observed-field table; the subclass passes 0.
   */
  protected FragmentPublicFamilyFragementBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentPublicFamilyFragementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPublicFamilyFragementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the tree is added to root; with false, root only lends layout
    // parameters.
    return DataBindingUtil.<FragmentPublicFamilyFragementBinding>inflate(inflater, R.layout.fragment_public_family_fragement, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentPublicFamilyFragementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPublicFamilyFragementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent, so the root's parent-dependent layout attributes wait until the caller attaches
    // it.
    return DataBindingUtil.<FragmentPublicFamilyFragementBinding>inflate(inflater, R.layout.fragment_public_family_fragement, null, false, bindingComponent);
  }

  public static FragmentPublicFamilyFragementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentPublicFamilyFragementBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // view must be the top view of an inflated fragment_public_family_fragement.
    return (FragmentPublicFamilyFragementBinding)bind(bindingComponent, view, R.layout.fragment_public_family_fragement);
  }
}
