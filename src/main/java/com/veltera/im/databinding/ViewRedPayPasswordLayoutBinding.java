/*
 * Gives typed access to view_red_pay_password_layout, with the amount text, payment-method
 * spinner, password field and payment button held as final fields. Every static inflate or bind
 * call reaches DataBindingUtil with this one layout id, and the overloads without a component use
 * DataBindingUtil's default. ViewRedPayPasswordLayoutBindingImpl maps the views and passes them
 * into the protected constructor.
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
import android.widget.Spinner;
import android.widget.TextView;

import com.veltera.im.R;
import com.veltera.im.view.PayPwdEditText;

public abstract class ViewRedPayPasswordLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnPayment;

  @NonNull
  public final PayPwdEditText etPaypwd;

  @NonNull
  public final Spinner spPaymentMethod;

  @NonNull
  public final TextView txAmount;

  /**
   * The parameters are in field order, not in the layout's slot order; the subclass does the
   * reordering.
   */
  protected ViewRedPayPasswordLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView btnPayment, PayPwdEditText etPaypwd, Spinner spPaymentMethod, TextView txAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPayment = btnPayment;
    this.etPaypwd = etPaypwd;
    this.spPaymentMethod = spPaymentMethod;
    this.txAmount = txAmount;
  }

  @NonNull
  public static ViewRedPayPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root, otherwise root only lends its layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewRedPayPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ViewRedPayPasswordLayoutBinding>inflate(inflater, R.layout.view_red_pay_password_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ViewRedPayPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewRedPayPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so the caller must add the returned root to a container itself.
    return DataBindingUtil.<ViewRedPayPasswordLayoutBinding>inflate(inflater, R.layout.view_red_pay_password_layout, null, false, bindingComponent);
  }

  public static ViewRedPayPasswordLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewRedPayPasswordLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The binder is found by layout id, so the view passed in must be the root of this layout for
    // the cast to hold.
    return (ViewRedPayPasswordLayoutBinding)bind(bindingComponent, view, R.layout.view_red_pay_password_layout);
  }
}
