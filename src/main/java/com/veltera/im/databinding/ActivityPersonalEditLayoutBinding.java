/*
 * Gives typed access to the three views of activity_personal_edit_layout: the text field, the sex
 * radio group and the title bar. It builds instances by inflating that layout or by binding an
 * existing view. Overloads without a component pass DataBindingUtil.getDefaultComponent(), so a
 * caller that never supplies a component gets the app-wide default.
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
import android.widget.RadioGroup;

import com.hjq.bar.TitleBar;
import com.veltera.im.R;

/**
 * View holder for activity_personal_edit_layout: the text field, or the sex choice, being edited.
 */
public abstract class ActivityPersonalEditLayoutBinding extends ViewDataBinding {
  @NonNull
  public final EditText content;

  @NonNull
  public final RadioGroup sexGroup;

  @NonNull
  public final TitleBar titlebar;

  /**
   * The views arrive in the order content, sexGroup, titlebar. A subclass must pass them in this
   * order whatever slots mapBindings gave them.
   */
  protected ActivityPersonalEditLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      EditText content, RadioGroup sexGroup, TitleBar titlebar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.sexGroup = sexGroup;
    this.titlebar = titlebar;
  }

  @NonNull
  public static ActivityPersonalEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form, which inflates into root's layout parameters and
    // attaches the view only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPersonalEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityPersonalEditLayoutBinding>inflate(inflater, R.layout.activity_personal_edit_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPersonalEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPersonalEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passing a null parent and false means the view is created detached and without layout
    // parameters from a container.
    return DataBindingUtil.<ActivityPersonalEditLayoutBinding>inflate(inflater, R.layout.activity_personal_edit_layout, null, false, component);
  }

  public static ActivityPersonalEditLayoutBinding bind(@NonNull View view) {
    // Suits a view inflated elsewhere, for example by a plain LayoutInflater call, as long as it
    // came from activity_personal_edit_layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPersonalEditLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // ViewDataBinding.bind chooses the binding class from the layout id given here, so the cast
    // holds only for views of this layout.
    return (ActivityPersonalEditLayoutBinding)bind(component, view, com.veltera.im.R.layout.activity_personal_edit_layout);
  }
}
