/*
 * Declares the typed handle callers receive when they inflate or bind the gift panel layout. It
 * holds one public ChatGiftView reference and a set of static factories. Every factory ends in
 * DataBindingUtil with R.layout.gift_content_layout. GiftContentLayoutBindingImpl supplies the
 * view through the protected constructor.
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
import com.veltera.im.view.ChatGiftView;

/**
 * Binding of gift_content_layout: the gift panel.
 */
public abstract class GiftContentLayoutBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor. In the Impl it is bindings[1], the child with id gift_view.
   */
  @NonNull
  public final ChatGiftView giftView;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The Impl passes 0, so no observable fields
   * are tracked.
   */
  protected GiftContentLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ChatGiftView giftView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.giftView = giftView;
  }

  @NonNull
  public static GiftContentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component, which stays null unless one was set on
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GiftContentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<GiftContentLayoutBinding>inflate(inflater, R.layout.gift_content_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static GiftContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GiftContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent, the root comes back detached, and LayoutInflater applies none of its layout_
    // attributes until it is added to a parent.
    return DataBindingUtil.<GiftContentLayoutBinding>inflate(inflater, R.layout.gift_content_layout, null, false, bindingComponent);
  }

  public static GiftContentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static GiftContentLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only when view is the root of gift_content_layout.
    return (GiftContentLayoutBinding)bind(bindingComponent, view, R.layout.gift_content_layout);
  }
}
