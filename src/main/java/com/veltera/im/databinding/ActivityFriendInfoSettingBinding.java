/*
 * Exposes the friend settings screen's title bar and four text rows as final fields, and creates
 * the binding for activity_friend_info_setting. Inflate overloads without a binding component add
 * DataBindingUtil.getDefaultComponent(); those without a parent pass null and attachToRoot=false;
 * every path reaches DataBindingUtil.inflate with this layout id. bind(View) likewise adds the
 * default component and wraps a tree already inflated from the layout.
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
 * View holder for activity_friend_info_setting: the recommend, complain, blacklist and delete
 * rows.
 */
public abstract class ActivityFriendInfoSettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView addBlacklistTv;

  @NonNull
  public final TextView complaints;

  @NonNull
  public final TextView deleteFriendTv;

  @NonNull
  public final TextView recommend;

  @NonNull
  public final TitleBar titlebar;

  /**
   * Parameters follow the alphabetical order of the field names, so the subclass passes the
   * add_blacklist_tv view (slot 4) first and the titlebar (slot 1) last; all five go to public
   * final fields.
   */
  protected ActivityFriendInfoSettingBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView addBlacklistTv, TextView complaints, TextView deleteFriendTv, TextView recommend, TitleBar titlebar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addBlacklistTv = addBlacklistTv;
    this.complaints = complaints;
    this.deleteFriendTv = deleteFriendTv;
    this.recommend = recommend;
    this.titlebar = titlebar;
  }

  @NonNull
  public static ActivityFriendInfoSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFriendInfoSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the inflated root is added to root; either way the binding of the
    // inflated layout is returned.
    return DataBindingUtil.<ActivityFriendInfoSettingBinding>inflate(inflater, R.layout.activity_friend_info_setting, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityFriendInfoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFriendInfoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivityFriendInfoSettingBinding>inflate(inflater, R.layout.activity_friend_info_setting, null, false, bindingComponent);
  }

  public static ActivityFriendInfoSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityFriendInfoSettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only when the view was inflated from activity_friend_info_setting.
    return (ActivityFriendInfoSettingBinding)bind(bindingComponent, view, R.layout.activity_friend_info_setting);
  }
}
