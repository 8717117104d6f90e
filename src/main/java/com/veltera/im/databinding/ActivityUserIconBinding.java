/*
 * Gives typed access to three views of activity_user_icon through one abstract holder: the
 * changeIcon button, the icon image and the title bar. inflate builds a new tree from the layout,
 * and bind wraps one already built. Overloads without a component substitute
 * DataBindingUtil.getDefaultComponent(). The concrete Impl finds the views and passes them to the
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
import android.widget.Button;
import android.widget.ImageView;

import com.hjq.bar.TitleBar;
import com.veltera.im.R;

/**
 * View holder for activity_user_icon: the avatar and, for one's own, the button that changes it.
 */
public abstract class ActivityUserIconBinding extends ViewDataBinding {
  @NonNull
  public final Button changeIcon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TitleBar titlebar;

  /**
   * Expects changeIcon, icon and titlebar in that order, which is alphabetical and differs from
   * their slot numbers in the Impl.
   */
  protected ActivityUserIconBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      Button changeIcon, ImageView icon, TitleBar titlebar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeIcon = changeIcon;
    this.icon = icon;
    this.titlebar = titlebar;
  }

  @NonNull
  public static ActivityUserIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUserIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When root is non-null and attachToRoot is true, the inflated tree becomes a child of root.
    return DataBindingUtil.<ActivityUserIconBinding>inflate(inflater, R.layout.activity_user_icon, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUserIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityUserIconBinding>inflate(inflater, R.layout.activity_user_icon, null, false, component);
  }

  public static ActivityUserIconBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityUserIconBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Uses the same layout id as inflate, written fully qualified, and casts the result to this
    // type.
    return (ActivityUserIconBinding)bind(component, view, com.veltera.im.R.layout.activity_user_icon);
  }
}
