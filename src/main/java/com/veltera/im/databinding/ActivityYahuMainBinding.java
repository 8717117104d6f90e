/*
 * Declares the typed handle for the activity_yahu_main layout: one final public field per
 * identified view, set once by the constructor, plus static factories. The inflate overloads all
 * end in DataBindingUtil.inflate with this layout's id. The bind overloads attach to a view that
 * is already inflated. Overloads without a component argument use DataBindingUtil's default
 * component. Concrete instances come from ActivityYahuMainBindingImpl, which maps the views and
 * passes them in here.
 */
package com.veltera.im.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ActivityYahuMainBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RadioButton radio1;
  @NonNull
  public final android.widget.RadioButton radio2;
  @NonNull
  public final android.widget.RadioButton radio3;
  @NonNull
  public final android.widget.RadioButton radio4;
  @NonNull
  public final android.widget.RadioButton radio5;
  @NonNull
  public final android.widget.LinearLayout tabBar;
  @NonNull
  public final android.widget.RadioGroup tabRadiogroup;
  @NonNull
  public final android.widget.TextView tvRelease;
  @NonNull
  public final android.widget.TextView unreadCount;
  @NonNull
  public final com.veltera.im.view.SlideViewPager vPager;

  protected ActivityYahuMainBinding(android.databinding.DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, android.widget.RadioButton radio1,
      android.widget.RadioButton radio2, android.widget.RadioButton radio3,
      android.widget.RadioButton radio4, android.widget.RadioButton radio5,
      android.widget.LinearLayout tabBar, android.widget.RadioGroup tabRadiogroup,
      android.widget.TextView tvRelease, android.widget.TextView unreadCount,
      com.veltera.im.view.SlideViewPager vPager) {
    // The local field count is how many observable fields the subclass tracks;
    // ActivityYahuMainBindingImpl passes 0 because it observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.radio3 = radio3;
    this.radio4 = radio4;
    this.radio5 = radio5;
    this.tabBar = tabBar;
    this.tabRadiogroup = tabRadiogroup;
    this.tvRelease = tvRelease;
    this.unreadCount = unreadCount;
    this.vPager = vPager;
  }

  @NonNull
  public static ActivityYahuMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityYahuMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return android.databinding.DataBindingUtil.<ActivityYahuMainBinding>inflate(inflater, com.veltera.im.R.layout.activity_yahu_main, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityYahuMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityYahuMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Passes a null parent and false, so the layout is inflated without parent layout parameters
    // and is not attached. The caller must place the returned root view itself.
    return android.databinding.DataBindingUtil.<ActivityYahuMainBinding>inflate(inflater, com.veltera.im.R.layout.activity_yahu_main, null, false, bindingComponent);
  }

  public static ActivityYahuMainBinding bind(@NonNull View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static ActivityYahuMainBinding bind(@NonNull View view,
      @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // The view must be the root of an inflated activity_yahu_main; the result is cast to this
    // type.
    return (ActivityYahuMainBinding)bind(bindingComponent, view, com.veltera.im.R.layout.activity_yahu_main);
  }

}
