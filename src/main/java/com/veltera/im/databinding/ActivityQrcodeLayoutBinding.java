/*
 * Gives typed access to the avatar image, name text, QR code image and title bar of
 * activity_qrcode_layout. Instances are created by inflating that layout or by binding an existing
 * view of it. Overloads lacking a component pass DataBindingUtil's default. Each path ends in
 * DataBindingUtil.inflate or ViewDataBinding.bind with this layout id, which resolve the concrete
 * subclass.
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

import com.hjq.bar.TitleBar;
import com.veltera.im.R;

/**
 * View holder for activity_qrcode_layout: the user's avatar, name and QR code.
 */
public abstract class ActivityQrcodeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final TitleBar titlebar;

  /**
   * A subclass supplies the four views in the order icon, name, qrCode, titlebar, together with
   * the observed-field count for ViewDataBinding.
   */
  protected ActivityQrcodeLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView name, ImageView qrCode, TitleBar titlebar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.name = name;
    this.qrCode = qrCode;
    this.titlebar = titlebar;
  }

  @NonNull
  public static ActivityQrcodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent is used for layout parameters, and the view is attached to it only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityQrcodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityQrcodeLayoutBinding>inflate(inflater, R.layout.activity_qrcode_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQrcodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument form but with the default component, and no parent is involved.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityQrcodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent and false, the view is detached and has no container layout parameters.
    return DataBindingUtil.<ActivityQrcodeLayoutBinding>inflate(inflater, R.layout.activity_qrcode_layout, null, false, component);
  }

  public static ActivityQrcodeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityQrcodeLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The binding class is chosen by this layout id, so the cast succeeds only for a view inflated
    // from activity_qrcode_layout.
    return (ActivityQrcodeLayoutBinding)bind(component, view, com.veltera.im.R.layout.activity_qrcode_layout);
  }
}
