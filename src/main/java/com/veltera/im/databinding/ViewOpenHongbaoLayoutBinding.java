/*
 * Exposes the greeting text, the open button and the sender name views of
 * view_open_hongbao_layout. Static factories inflate that layout or wrap an already inflated view
 * as this type. The inflate overloads end in DataBindingUtil.inflate and the bind overloads in
 * ViewDataBinding.bind, each with the layout id. Where no component is given,
 * DataBindingUtil.getDefaultComponent() fills it in.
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
import android.widget.Button;
import android.widget.TextView;

import com.veltera.im.R;

/**
 * Binding of view_open_hongbao_layout: a received red packet's sender and greeting, and its open button.
 */
public abstract class ViewOpenHongbaoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView greeting;

  @NonNull
  public final Button openHongbao;

  @NonNull
  public final TextView senderName;

  /**
   * Only a subclass builds this, passing views it has already cast: two TextViews and the Button,
   * along with the count of observable fields the base class should track.
   */
  protected ViewOpenHongbaoLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView greeting, Button openHongbao, TextView senderName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.greeting = greeting;
    this.openHongbao = openHongbao;
    this.senderName = senderName;
  }

  @NonNull
  public static ViewOpenHongbaoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewOpenHongbaoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // When attachToRoot is true the root goes into the given parent, yet the returned binding is
    // still for the inflated layout.
    return DataBindingUtil.<ViewOpenHongbaoLayoutBinding>inflate(inflater, R.layout.view_open_hongbao_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ViewOpenHongbaoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewOpenHongbaoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent and no attach leave the root detached.
    return DataBindingUtil.<ViewOpenHongbaoLayoutBinding>inflate(inflater, R.layout.view_open_hongbao_layout, null, false, bindingComponent);
  }

  public static ViewOpenHongbaoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewOpenHongbaoLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (ViewOpenHongbaoLayoutBinding)bind(bindingComponent, view, R.layout.view_open_hongbao_layout);
  }
}
