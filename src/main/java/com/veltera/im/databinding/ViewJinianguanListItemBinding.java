/*
 * Exposes the layout, image and title views of view_jinianguan_list_item as public fields. Static
 * methods get such a binding either by inflating that layout or by wrapping a view already
 * inflated from it. Each inflate overload reaches DataBindingUtil.inflate with the layout id, and
 * each bind overload reaches ViewDataBinding.bind. The shorter overloads supply DataBindingUtil's
 * default component.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltera.im.R;

public abstract class ViewJinianguanListItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout imTvLayout;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only a subclass calls this, handing in views it has already looked up and cast; the count says
   * how many observable fields the base class tracks.
   */
  protected ViewJinianguanListItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout imTvLayout, ImageView ivImage, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imTvLayout = imTvLayout;
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ViewJinianguanListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewJinianguanListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // Passing a parent with attachToRoot false still lets the inflater build layout params from
    // that parent without adding the view to it.
    return DataBindingUtil.<ViewJinianguanListItemBinding>inflate(inflater, R.layout.view_jinianguan_list_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ViewJinianguanListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewJinianguanListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent and no attach, so the root comes back detached.
    return DataBindingUtil.<ViewJinianguanListItemBinding>inflate(inflater, R.layout.view_jinianguan_list_item, null, false, bindingComponent);
  }

  public static ViewJinianguanListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewJinianguanListItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ViewJinianguanListItemBinding)bind(bindingComponent, view, R.layout.view_jinianguan_list_item);
  }
}
