/*
 * Declares the typed view holder for dialog_setting_layout, with the title, cancel and confirm
 * text views and static factories that either inflate that layout or attach to a view already
 * inflated from it. Every factory ends in DataBindingUtil or ViewDataBinding.bind with the
 * dialog_setting_layout id, so the library picks the concrete binding class, which fills these
 * final fields through the protected constructor.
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

public abstract class DialogSettingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView title;

  /**
   * Only subclasses call this, passing views already cast from their mapped view array, so the
   * three fields are fixed for the binding's lifetime.
   */
  protected DialogSettingLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView cancel, TextView confirm, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.confirm = confirm;
    this.title = title;
  }

  @NonNull
  public static DialogSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<DialogSettingLayoutBinding>inflate(inflater, R.layout.dialog_setting_layout, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root view
   * to a container itself.
   */
  @NonNull
  public static DialogSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<DialogSettingLayoutBinding>inflate(inflater, R.layout.dialog_setting_layout, null, false, bindingComponent);
  }

  /**
   * Attaches to a view already inflated from dialog_setting_layout instead of inflating a new one.
   */
  public static DialogSettingLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogSettingLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (DialogSettingLayoutBinding)bind(bindingComponent, view, R.layout.dialog_setting_layout);
  }
}
