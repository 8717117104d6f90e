/*
 * Holds the views of the activity_create_group_type layout, a title bar plus a radio group with
 * two buttons, as public final fields. A subclass supplies those views through the protected
 * constructor. Static inflate overloads build the layout, and bind overloads wrap a tree already
 * built from it. Overloads without a component use DataBindingUtil's default component and forward
 * to the fuller form.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.hjq.bar.TitleBar;
import com.veltera.im.R;

/**
 * View lookup and rebind state are left to the subclass.
 */
public abstract class ActivityCreateGroupTypeBinding extends ViewDataBinding {
  @NonNull
  public final RadioGroup radioGroup;

  /**
   * radioType1 and radioType2 have the same type, so only their argument positions keep them
   * apart.
   */
  @NonNull
  public final RadioButton radioType1;

  @NonNull
  public final RadioButton radioType2;

  @NonNull
  public final TitleBar titlebar;

  /**
   * Arguments follow field order and are stored after the base class is set up.
   */
  protected ActivityCreateGroupTypeBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RadioGroup radioGroup, RadioButton radioType1, RadioButton radioType2,
      TitleBar titlebar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioGroup = radioGroup;
    this.radioType1 = radioType1;
    this.radioType2 = radioType2;
    this.titlebar = titlebar;
  }

  @NonNull
  public static ActivityCreateGroupTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCreateGroupTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // Hands the layout id to DataBindingUtil, which inflates it and returns the matching binding.
    // root is used as parent only when attachToRoot is true.
    return DataBindingUtil.<ActivityCreateGroupTypeBinding>inflate(inflater, R.layout.activity_create_group_type, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityCreateGroupTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCreateGroupTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the returned tree is detached.
    return DataBindingUtil.<ActivityCreateGroupTypeBinding>inflate(inflater, R.layout.activity_create_group_type, null, false, bindingComponent);
  }

  public static ActivityCreateGroupTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCreateGroupTypeBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The lookup uses activity_create_group_type's id, and the cast assumes the view came from
    // that layout.
    return (ActivityCreateGroupTypeBinding)bind(bindingComponent, view, R.layout.activity_create_group_type);
  }
}
