/*
 * Gives typed access to the join-group screen's three views: the group name text, the join button
 * and the title bar. The inflate overloads differ only in whether a parent and a
 * DataBindingComponent are given. The shorter ones fill in DataBindingUtil.getDefaultComponent()
 * and a null parent, and all of them end in DataBindingUtil.inflate with
 * R.layout.activity_join_group_acticity. bind wraps a view that is already inflated. The concrete
 * subclass passes the found views to the constructor, so the fields are final and set exactly
 * once.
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

import com.hjq.bar.TitleBar;
import com.veltera.im.R;

/**
 * Binding of activity_join_group_acticity: the group name and the join button.
 */
public abstract class ActivityJoinGroupActicityBinding extends ViewDataBinding {
  @NonNull
  public final TextView groupName;

  @NonNull
  public final TextView joinBtn;

  @NonNull
  public final TitleBar titlebar;

  /**
   * The subclass passes views in the same order as these parameters (name, button, title bar), not
   * in slot order. A swap between the two TextViews would compile without error.
   */
  protected ActivityJoinGroupActicityBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView groupName, TextView joinBtn, TitleBar titlebar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupName = groupName;
    this.joinBtn = joinBtn;
    this.titlebar = titlebar;
  }

  @NonNull
  public static ActivityJoinGroupActicityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, so any binding adapters installed as the default apply
    // here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityJoinGroupActicityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // Returns the binding, not the view. Use getRoot() to reach the inflated view, which is
    // already added to root when attachToRoot is true.
    return DataBindingUtil.<ActivityJoinGroupActicityBinding>inflate(inflater, R.layout.activity_join_group_acticity, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityJoinGroupActicityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityJoinGroupActicityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a window
    // or container.
    return DataBindingUtil.<ActivityJoinGroupActicityBinding>inflate(inflater, R.layout.activity_join_group_acticity, null, false, bindingComponent);
  }

  public static ActivityJoinGroupActicityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityJoinGroupActicityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Expects a view inflated from activity_join_group_acticity. The cast depends on the binding
    // found for that layout id.
    return (ActivityJoinGroupActicityBinding)bind(bindingComponent, view, R.layout.activity_join_group_acticity);
  }
}
