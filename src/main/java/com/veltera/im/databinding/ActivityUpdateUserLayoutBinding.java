/*
 * Gives typed access to the views of the activity_update_user_layout layout and to its one
 * bindable variable, a UserInfo. Every static inflate and bind method ends in DataBindingUtil,
 * using the default DataBindingComponent unless one is passed in.
 * ActivityUpdateUserLayoutBindingImpl extends this class and supplies setUserInfo and the code
 * that pushes the variable's values into the views.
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

import com.hjq.bar.TitleBar;
import com.veltera.baseim.model.UserInfo;

public abstract class ActivityUpdateUserLayoutBinding extends ViewDataBinding {
  /**
   * Holds the UserInfo last given to the subclass's setUserInfo; getUserInfo returns it unchanged,
   * so it is null until a value is set.
   */
  @Bindable
  protected UserInfo mUserInfo;
  @NonNull
  public final ImageView icon;
  @NonNull
  public final LinearLayout iconLayout;
  @NonNull
  public final RelativeLayout idLayout;
  @NonNull
  public final RelativeLayout initialLetterLayout;
  @NonNull
  public final ImageView myQrCode;
  @NonNull
  public final RelativeLayout nicknameLayout;
  @NonNull
  public final RelativeLayout qrCodeLayout;
  @NonNull
  public final LinearLayout sexLayout;
  @NonNull
  public final TitleBar titlebar;
  @NonNull
  public final LinearLayout updatePhoneLayout;
  /**
   * Only stores the view references the subclass looks up and passes in; _localFieldCount is how
   * many observable objects the binding tracks, and the subclass passes 1.
   */
  protected ActivityUpdateUserLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView icon, LinearLayout iconLayout, RelativeLayout idLayout,
      RelativeLayout initialLetterLayout, ImageView myQrCode, RelativeLayout nicknameLayout,
      RelativeLayout qrCodeLayout, LinearLayout sexLayout, TitleBar titlebar,
      LinearLayout updatePhoneLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.iconLayout = iconLayout;
    this.idLayout = idLayout;
    this.initialLetterLayout = initialLetterLayout;
    this.myQrCode = myQrCode;
    this.nicknameLayout = nicknameLayout;
    this.qrCodeLayout = qrCodeLayout;
    this.sexLayout = sexLayout;
    this.titlebar = titlebar;
    this.updatePhoneLayout = updatePhoneLayout;
  }

  /**
   * Implemented by the subclass, which also starts observing the new object's property changes and
   * schedules a rebind.
   */
  public abstract void setUserInfo(@Nullable UserInfo userInfo);

  @Nullable
  public UserInfo getUserInfo() {
    return mUserInfo;
  }

  @NonNull
  public static ActivityUpdateUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout under root and wraps it in a binding; attachToRoot decides whether the
   * inflated tree is added to root, as with LayoutInflater.
   */
  @NonNull
  public static ActivityUpdateUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivityUpdateUserLayoutBinding>inflate(inflater, com.veltera.im.R.layout.activity_update_user_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityUpdateUserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and never attaches, so the caller must add the binding's root view to
   * a hierarchy itself.
   */
  @NonNull
  public static ActivityUpdateUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivityUpdateUserLayoutBinding>inflate(inflater, com.veltera.im.R.layout.activity_update_user_layout, null, false, bindingComponent);
  }

  public static ActivityUpdateUserLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view tree already inflated from this layout instead of inflating a new one; the
   * generic ViewDataBinding result is cast to this type.
   */
  public static ActivityUpdateUserLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityUpdateUserLayoutBinding)bind(bindingComponent, view, com.veltera.im.R.layout.activity_update_user_layout);
  }
}
