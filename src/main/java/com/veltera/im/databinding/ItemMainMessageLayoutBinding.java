/*
 * Declares the views of item_main_message_layout that its subclass looks up. It also provides
 * static factories that create a binding, either by inflating that layout or by binding an
 * existing view. No bindable variable is declared, so the class carries only the five view
 * references. Each factory without an explicit DataBindingComponent passes
 * DataBindingUtil.getDefaultComponent() on to the overload that takes one.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltera.im.R;

/**
 * View holder for item_main_message_layout: one conversation with its last message.
 */
public abstract class ItemMainMessageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * In the subclass this is the layout's root view itself, not a child.
   */
  @NonNull
  public final RelativeLayout viewLayout;

  /**
   * Takes views the subclass has already found and stores each in its final field. The root and
   * the local field count go to ViewDataBinding.
   */
  protected ItemMainMessageLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar, TextView tvContent, TextView tvName, TextView tvTime, RelativeLayout viewLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.viewLayout = viewLayout;
  }

  @NonNull
  public static ItemMainMessageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMainMessageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The view is added to root only when attachToRoot is true. Either way, a non-null root
    // supplies the layout parameters.
    return DataBindingUtil.<ItemMainMessageLayoutBinding>inflate(inflater, R.layout.item_main_message_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemMainMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMainMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes a null parent, so the row comes back unattached.
    return DataBindingUtil.<ItemMainMessageLayoutBinding>inflate(inflater, R.layout.item_main_message_layout, null, false, bindingComponent);
  }

  public static ItemMainMessageLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMainMessageLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Expects a view inflated from item_main_message_layout; the returned binding is cast to this
    // type.
    return (ItemMainMessageLayoutBinding)bind(bindingComponent, view, R.layout.item_main_message_layout);
  }
}
