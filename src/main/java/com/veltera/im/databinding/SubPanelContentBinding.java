/*
 * Binds the sub_panel_content layout without exposing any child views, so callers only reach its
 * root. The inflate overloads pass R.layout.sub_panel_content to DataBindingUtil.inflate, and the
 * bind overloads pass it to ViewDataBinding.bind. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). A concrete subclass, built by the library, is what these
 * factories return.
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
 * Binding of sub_panel_content, a layout of which only the root is mapped.
 */
public abstract class SubPanelContentBinding extends ViewDataBinding {
  /**
   * Takes no view arguments because no child of this layout has a field, and _localFieldCount is
   * passed straight to ViewDataBinding.
   */
  protected SubPanelContentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SubPanelContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SubPanelContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true, the inflated tree is added to root; with false, root only supplies
    // layout params.
    return DataBindingUtil.<SubPanelContentBinding>inflate(inflater, R.layout.sub_panel_content, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SubPanelContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SubPanelContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // The null parent and false flag leave the panel detached, so the caller must add the root to
    // a container.
    return DataBindingUtil.<SubPanelContentBinding>inflate(inflater, R.layout.sub_panel_content, null, false, bindingComponent);
  }

  public static SubPanelContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SubPanelContentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an inflated sub_panel_content for the library to build this
    // binding from it.
    return (SubPanelContentBinding)bind(bindingComponent, view, R.layout.sub_panel_content);
  }
}
