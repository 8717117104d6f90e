/*
 * Gives typed access to the views of the activity_main_my layout and to its one bindable variable,
 * a UserInfo. Its fields hold the title bar, the info layout, the avatar, the nickname and user id
 * texts, and seven menu rows. A subclass resolves those views, passes them to the protected
 * constructor and implements setUserinfo. Callers get an instance from the inflate overloads,
 * which inflate the layout through DataBindingUtil, or from bind when the tree is already
 * inflated; overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.veltera.im.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.veltera.baseim.model.UserInfo;
import com.veltera.im.R;
import com.veltera.im.view.MenuItemLayout;

public abstract class ActivityMainMyBinding extends ViewDataBinding {

  @NonNull
  public final MenuItemLayout accountManager;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final MenuItemLayout blacklist;

  @NonNull
  public final MenuItemLayout collection;

  @NonNull
  public final MenuItemLayout groupChat;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final MenuItemLayout pluginlist;

  @NonNull
  public final MenuItemLayout purse;

  @NonNull
  public final MenuItemLayout setting;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final TextView userId;

  @Bindable
  protected UserInfo mUserinfo;

  /**
   * _localFieldCount is how many observable objects the subclass watches (the implementation
   * passes one, for userinfo); the views arrive already cast, and since the fields are final they
   * stay fixed for the life of the binding.
   */
  protected ActivityMainMyBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      MenuItemLayout accountManager, ImageView avatar, MenuItemLayout blacklist,
      MenuItemLayout collection, MenuItemLayout groupChat, LinearLayout infoLayout,
      TextView nickname, MenuItemLayout pluginlist, MenuItemLayout purse,
      MenuItemLayout setting, TitleBar titlebar, TextView userId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountManager = accountManager;
    this.avatar = avatar;
    this.blacklist = blacklist;
    this.collection = collection;
    this.groupChat = groupChat;
    this.infoLayout = infoLayout;
    this.nickname = nickname;
    this.pluginlist = pluginlist;
    this.purse = purse;
    this.setting = setting;
    this.titlebar = titlebar;
    this.userId = userId;
  }

  /**
   * Implementations store the value, listen to it for property changes and schedule a rebind; null
   * is accepted.
   */
  public abstract void setUserinfo(@Nullable UserInfo userinfo);

  @Nullable
  public UserInfo getUserinfo() {
    return mUserinfo;
  }

  @NonNull
  public static ActivityMainMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityMainMyBinding>inflate(inflater, R.layout.activity_main_my, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityMainMyBinding>inflate(inflater, R.layout.activity_main_my, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from activity_main_my, because the layout id passed
   * on decides which binding is built and cast here.
   */
  public static ActivityMainMyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMainMyBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActivityMainMyBinding)bind(component, view, com.veltera.im.R.layout.activity_main_my);
  }
}
