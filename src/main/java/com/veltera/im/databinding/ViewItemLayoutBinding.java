/*
 * Gives callers typed access to the title, content and switch views of view_item_layout. Static
 * factories either inflate that layout or wrap a view already inflated from it. Every inflate
 * overload ends in DataBindingUtil.inflate with the same layout id, and both bind overloads end in
 * ViewDataBinding.bind. The shorter forms only fill in the default binding component.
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

public abstract class ViewItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemContent;

  @NonNull
  public final ImageView itemSwitch;

  @NonNull
  public final TextView itemTitle;

  /**
   * The three views arrive already cast by the subclass constructor; the field count is how many
   * observable fields the base class watches.
   */
  protected ViewItemLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView itemContent, ImageView itemSwitch, TextView itemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemContent = itemContent;
    this.itemSwitch = itemSwitch;
    this.itemTitle = itemTitle;
  }

  @NonNull
  public static ViewItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component was set on DataBindingUtil; the four-argument form lets a
    // caller pass another one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ViewItemLayoutBinding>inflate(inflater, R.layout.view_item_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ViewItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes a null parent with attachToRoot false, so the returned root is detached and gets no
    // layout params from any parent.
    return DataBindingUtil.<ViewItemLayoutBinding>inflate(inflater, R.layout.view_item_layout, null, false, bindingComponent);
  }

  public static ViewItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewItemLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ViewItemLayoutBinding)bind(bindingComponent, view, R.layout.view_item_layout);
  }
}
