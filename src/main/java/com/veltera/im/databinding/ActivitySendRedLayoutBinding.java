/*
 * Gives typed access to the amount, count and greeting fields, the send button and the title bar
 * of activity_send_red_layout. It builds instances by inflating that layout or by binding an
 * existing view of it. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(). All paths end in DataBindingUtil.inflate or
 * ViewDataBinding.bind with this layout id, which select the concrete subclass.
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
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.veltera.im.R;

/**
 * Binding of activity_send_red_layout: amount, count, greeting and the send button.
 */
public abstract class ActivitySendRedLayoutBinding extends ViewDataBinding {
  @NonNull
  public final EditText amount;

  @NonNull
  public final EditText count;

  @NonNull
  public final EditText greeting;

  @NonNull
  public final TextView sendBtn;

  @NonNull
  public final TitleBar titlebar;

  /**
   * Expects the views in the order amount, count, greeting, sendBtn, titlebar. A subclass must
   * follow this order regardless of how it found them.
   */
  protected ActivitySendRedLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, EditText amount, EditText count, EditText greeting, TextView sendBtn, TitleBar titlebar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amount = amount;
    this.count = count;
    this.greeting = greeting;
    this.sendBtn = sendBtn;
    this.titlebar = titlebar;
  }

  @NonNull
  public static ActivitySendRedLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component on, and root serves for layout parameters and, when
    // attachToRoot is true, as the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySendRedLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The layout id fixes which layout is inflated and, through the data binding mapper, which
    // concrete binding is returned.
    return DataBindingUtil.<ActivitySendRedLayoutBinding>inflate(inflater, R.layout.activity_send_red_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivitySendRedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySendRedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates detached: there is no parent, so the caller must add the view and supply layout
    // parameters.
    return DataBindingUtil.<ActivitySendRedLayoutBinding>inflate(inflater, R.layout.activity_send_red_layout, null, false, bindingComponent);
  }

  public static ActivitySendRedLayoutBinding bind(@NonNull View view) {
    // Suits a view already inflated from activity_send_red_layout, for example one set as an
    // activity's content.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySendRedLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only when the view came from this layout, since the binding class is looked
    // up by the id passed here.
    return (ActivitySendRedLayoutBinding)bind(bindingComponent, view, R.layout.activity_send_red_layout);
  }
}
