/*
 * Typed handle on the item_contact_list_header row, exposing three views: the group text view, the
 * newFriend layout and the plain newFriendPrompt view. It declares no variable, so these final
 * view references are its whole state. It is obtained from the static factories, which pass
 * item_contact_list_header to DataBindingUtil.inflate or ViewDataBinding.bind and fall back to the
 * default binding component when none is given.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltera.im.R;

/**
 * View holder for item_contact_list_header, the new-friends and groups entries above a contact
 * list.
 */
public abstract class ItemContactListHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView group;

  @NonNull
  public final RelativeLayout newFriend;

  @NonNull
  public final View newFriendPrompt;

  /**
   * The subclass finds the three views in the inflated tree and passes them here with its local
   * field count.
   */
  protected ItemContactListHeaderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView group, RelativeLayout newFriend, View newFriendPrompt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.group = group;
    this.newFriend = newFriend;
    this.newFriendPrompt = newFriendPrompt;
  }

  @NonNull
  public static ItemContactListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is supplied here, and the four-argument overload does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemContactListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ItemContactListHeaderBinding>inflate(inflater, R.layout.item_contact_list_header, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemContactListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemContactListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent and no attachment, the header is returned detached and receives no parent
    // layout parameters.
    return DataBindingUtil.<ItemContactListHeaderBinding>inflate(inflater, R.layout.item_contact_list_header, null, false, bindingComponent);
  }

  public static ItemContactListHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemContactListHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The cast is only correct for views inflated from item_contact_list_header.
    return (ItemContactListHeaderBinding)bind(bindingComponent, view, R.layout.item_contact_list_header);
  }
}
