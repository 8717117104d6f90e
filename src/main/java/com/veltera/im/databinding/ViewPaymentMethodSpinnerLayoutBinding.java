/*
 * Gives typed access to view_payment_method_spinner_layout by exposing its image and text views as
 * final fields. Its static inflate and bind overloads all funnel into DataBindingUtil with that
 * one layout id, and each short form fills in DataBindingUtil's default component.
 * ViewPaymentMethodSpinnerLayoutBindingImpl builds the instances and hands the mapped views to the
 * protected constructor.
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

public abstract class ViewPaymentMethodSpinnerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPaymentMethod;

  @NonNull
  public final TextView txPaymentMethod;

  protected ViewPaymentMethodSpinnerLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPaymentMethod, TextView txPaymentMethod) {
    // The local field count is passed through as given; the subclass passes 0 because nothing in
    // this layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPaymentMethod = ivPaymentMethod;
    this.txPaymentMethod = txPaymentMethod;
  }

  @NonNull
  public static ViewPaymentMethodSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // the layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewPaymentMethodSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The explicit type argument fixes the result type; the view must come from this layout id for
    // the binder lookup to match.
    return DataBindingUtil.<ViewPaymentMethodSpinnerLayoutBinding>inflate(inflater, R.layout.view_payment_method_spinner_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ViewPaymentMethodSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewPaymentMethodSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attach, so the view comes back detached and without parent
    // layout params.
    return DataBindingUtil.<ViewPaymentMethodSpinnerLayoutBinding>inflate(inflater, R.layout.view_payment_method_spinner_layout, null, false, bindingComponent);
  }

  public static ViewPaymentMethodSpinnerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewPaymentMethodSpinnerLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Looks up the binder for this layout id; the cast assumes the view's tree was inflated from
    // view_payment_method_spinner_layout.
    return (ViewPaymentMethodSpinnerLayoutBinding)bind(bindingComponent, view, R.layout.view_payment_method_spinner_layout);
  }
}
