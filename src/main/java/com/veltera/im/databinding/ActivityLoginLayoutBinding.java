/*
 * Gives typed access to the login form's phone field, password field and login button. The static
 * inflate overloads all lead to DataBindingUtil.inflate with R.layout.activity_login_layout, using
 * the default DataBindingComponent when none is passed and a null, unattached parent in the
 * shorter forms. bind wraps a view that is already inflated. The concrete subclass finds the views
 * by id and passes them to the constructor, so the three fields are final and set once.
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

/**
 * The phone and password fields and the login button of activity_login_layout. The layout
 * declares no binding variables.
 */
public abstract class ActivityLoginLayoutBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.Button login;
  @NonNull
  public final android.widget.EditText password;
  @NonNull
  public final android.widget.EditText phone;

  /**
   * The parameters come in name order (login, password, phone), while the subclass finds the views
   * in the reverse order. Each call site must match them by name, not by position.
   */
  protected ActivityLoginLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button login, android.widget.EditText password, android.widget.EditText phone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.login = login;
    this.password = password;
    this.phone = phone;
  }

  @NonNull
  public static ActivityLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is false, root only supplies layout parameters, and the caller adds
    // getRoot() itself.
    return DataBindingUtil.<ActivityLoginLayoutBinding>inflate(inflater, R.layout.activity_login_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent and no attach: the returned binding's root view is free-standing until the caller
    // adds it.
    return DataBindingUtil.<ActivityLoginLayoutBinding>inflate(inflater, R.layout.activity_login_layout, null, false, component);
  }

  public static ActivityLoginLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLoginLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Returns the binding for a view inflated from activity_login_layout. A view from another
    // layout fails the cast.
    return (ActivityLoginLayoutBinding)bind(component, view, R.layout.activity_login_layout);
  }
}
