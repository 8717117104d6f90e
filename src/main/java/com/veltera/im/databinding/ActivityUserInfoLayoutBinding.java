/*
 * Declares typed handles for the views of the activity_user_info_layout layout, one @Bindable
 * UserInfo slot, and static entry points that inflate the layout or wrap an existing view tree.
 * Every inflate and bind path ends in DataBindingUtil, with the default DataBindingComponent
 * unless a caller supplies one. The class holds no binding logic itself: setUserInfo is abstract,
 * so a concrete subclass decides how the UserInfo reaches the views, and the constructor only
 * stores what it is given.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.veltera.baseim.model.UserInfo;

/**
 * Binding for the activity_user_info_layout layout. The public fields refer to its views that have
 * ids or binding tags, and mUserInfo is its one bindable variable.
 */
public abstract class ActivityUserInfoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout NicknameLayout;
  @NonNull
  public final TextView add;
  @NonNull
  public final LinearLayout addLayout;
  @NonNull
  public final TextView autograph;
  @NonNull
  public final ImageView avatar;
  @NonNull
  public final TextView cancel;
  @NonNull
  public final TextView consentLayout;
  @NonNull
  public final TextView inviter;
  @NonNull
  public final LinearLayout inviterLayout;
  @NonNull
  public final LinearLayout liveView;
  @NonNull
  public final TextView name;
  @NonNull
  public final TextView nickname;
  @NonNull
  public final LinearLayout sendLayout;
  @NonNull
  public final RelativeLayout sendNews;
  @NonNull
  public final RelativeLayout sendVoice;
  @NonNull
  public final LinearLayout setNickname;
  @NonNull
  public final TextView sex;
  @NonNull
  public final TitleBar titlebar;
  @NonNull
  public final TextView userId;
  @NonNull
  public final LinearLayout userLayout;
  @NonNull
  public final TextView videoTv;
  @NonNull
  public final LinearLayout viewLayout;
  @NonNull
  public final TextView voiceTv;
  @NonNull
  public final RelativeLayout voiceVideoRl;
  /**
   * Read back by getUserInfo. This class never assigns it, so its value depends on the subclass's
   * setUserInfo.
   */
  @Bindable
  protected UserInfo mUserInfo;
  /**
   * Stores the view arguments as given, one per field. _localFieldCount goes to ViewDataBinding as
   * the number of observable objects the subclass will track.
   */
  protected ActivityUserInfoLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout NicknameLayout, TextView add, LinearLayout addLayout,
      TextView autograph, ImageView avatar, TextView cancel, TextView consentLayout, TextView inviter,
      LinearLayout inviterLayout, LinearLayout liveView, TextView name, TextView nickname,
      LinearLayout sendLayout, RelativeLayout sendNews, RelativeLayout sendVoice,
      LinearLayout setNickname, TextView sex, TitleBar titlebar, TextView userId,
      LinearLayout userLayout, TextView videoTv, LinearLayout viewLayout, TextView voiceTv,
      RelativeLayout voiceVideoRl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.NicknameLayout = NicknameLayout;
    this.add = add;
    this.addLayout = addLayout;
    this.autograph = autograph;
    this.avatar = avatar;
    this.cancel = cancel;
    this.consentLayout = consentLayout;
    this.inviter = inviter;
    this.inviterLayout = inviterLayout;
    this.liveView = liveView;
    this.name = name;
    this.nickname = nickname;
    this.sendLayout = sendLayout;
    this.sendNews = sendNews;
    this.sendVoice = sendVoice;
    this.setNickname = setNickname;
    this.sex = sex;
    this.titlebar = titlebar;
    this.userId = userId;
    this.userLayout = userLayout;
    this.videoTv = videoTv;
    this.viewLayout = viewLayout;
    this.voiceTv = voiceTv;
    this.voiceVideoRl = voiceVideoRl;
  }

  /**
   * Abstract here, so each subclass must supply how a new UserInfo is stored and shown.
   */
  public abstract void setUserInfo(@Nullable UserInfo userInfo);

  @Nullable
  public UserInfo getUserInfo() {
    return mUserInfo;
  }

  /**
   * Shorthand for the four-argument form with the default DataBindingComponent.
   */
  @NonNull
  public static ActivityUserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates under root; when attachToRoot is false, root still supplies layout parameters, as
   * with LayoutInflater, but the tree is not added to it.
   */
  @NonNull
  public static ActivityUserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivityUserInfoLayoutBinding>inflate(inflater, com.veltera.im.R.layout.activity_user_info_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityUserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes null and false, so the new view tree has no parent and the caller must place the root
   * view itself.
   */
  @NonNull
  public static ActivityUserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivityUserInfoLayoutBinding>inflate(inflater, com.veltera.im.R.layout.activity_user_info_layout, null, false, bindingComponent);
  }

  /**
   * Uses the default DataBindingComponent.
   */
  public static ActivityUserInfoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view tree already inflated from this layout instead of inflating a new one; the
   * returned ViewDataBinding is cast to this type.
   */
  public static ActivityUserInfoLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityUserInfoLayoutBinding)bind(bindingComponent, view, com.veltera.im.R.layout.activity_user_info_layout);
  }
}
