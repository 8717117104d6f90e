/*
 * Typed handle on the item_contact_list row: seven public views, including addStatus and the
 * division view, and one bindable UserInfo. The static factories create or wrap the row through
 * DataBindingUtil with this layout id, supplying the default component when none is passed. After
 * that, setUserinfo hands the row its user, and the subclass turns that into text on the views.
 * getUserinfo reads back the stored reference.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltera.baseim.model.UserInfo;
import com.veltera.im.R;

public abstract class ItemContactListBinding extends ViewDataBinding {
  @NonNull
  public final TextView addStatus;

  @NonNull
  public final View division;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final RelativeLayout viewLayout;

  @Bindable
  protected UserInfo mUserinfo;

  /**
   * The subclass locates all seven views and passes 1 as _localFieldCount, the slot that watches
   * the user.
   */
  protected ItemContactListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView addStatus, View division, TextView header, ImageView ivAvatar, TextView tvName, TextView tvRemark, RelativeLayout viewLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addStatus = addStatus;
    this.division = division;
    this.header = header;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvRemark = tvRemark;
    this.viewLayout = viewLayout;
  }

  /**
   * Implementations register the user for change callbacks and request a rebind; writing mUserinfo
   * directly would skip both.
   */
  public abstract void setUserinfo(@Nullable UserInfo userinfo);

  /**
   * Returns the reference last stored, with no copy; null when no user is set.
   */
  @Nullable
  public UserInfo getUserinfo() {
    return mUserinfo;
  }

  @NonNull
  public static ItemContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ItemContactListBinding>inflate(inflater, R.layout.item_contact_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemContactListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Null parent with attachToRoot false: the row is returned unattached and receives no parent
    // layout parameters.
    return DataBindingUtil.<ItemContactListBinding>inflate(inflater, R.layout.item_contact_list, null, false, bindingComponent);
  }

  public static ItemContactListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemContactListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes the view came from item_contact_list.
    return (ItemContactListBinding)bind(bindingComponent, view, R.layout.item_contact_list);
  }
}
