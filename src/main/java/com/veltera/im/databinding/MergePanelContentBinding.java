/*
 * Gives typed access to the red_packet TextView of merge_panel_content and the usual inflate and
 * bind factories. Each inflate call reaches DataBindingUtil.inflate with
 * R.layout.merge_panel_content. Each bind call reaches ViewDataBinding.bind with that layout id.
 * Overloads without a component use DataBindingUtil.getDefaultComponent(). The concrete subclass
 * supplies the already found view to the constructor, so redPacket never changes after
 * construction.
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

import com.veltera.im.R;

/**
 * Binding of merge_panel_content: the panel of the input bar with the red packet entry.
 */
public abstract class MergePanelContentBinding extends ViewDataBinding {
  @NonNull
  public final TextView redPacket;

  /**
   * redPacket is the view the subclass located by id before calling this, and _localFieldCount
   * counts its observable fields.
   */
  protected MergePanelContentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView redPacket) {
    super(_bindingComponent, _root, _localFieldCount);
    this.redPacket = redPacket;
  }

  @NonNull
  public static MergePanelContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MergePanelContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<MergePanelContentBinding>inflate(inflater, R.layout.merge_panel_content, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MergePanelContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MergePanelContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Returns the panel unattached, with a null parent and false, so the caller must insert the
    // root into its own container.
    return DataBindingUtil.<MergePanelContentBinding>inflate(inflater, R.layout.merge_panel_content, null, false, bindingComponent);
  }

  public static MergePanelContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static MergePanelContentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Builds the binding for an existing view, which must be the root of an inflated
    // merge_panel_content.
    return (MergePanelContentBinding)bind(bindingComponent, view, R.layout.merge_panel_content);
  }
}
