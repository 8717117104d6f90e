/*
 * Typed handle on the incoming-message row: two public final text views plus static factories that
 * create or wrap the row. Every inflate overload ends in DataBindingUtil.inflate with
 * item_chat_list_come_layout, filling in the default binding component when the caller omits one.
 * The bind overloads wrap a view that was already inflated from that layout instead of creating a
 * new one. The concrete subclass finds the views and passes them up through the protected
 * constructor.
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

import com.veltera.im.R;

/**
 * Binding of item_chat_list_come_layout: a message from someone else, under their name.
 */
public abstract class ItemChatListComeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final TextView userName;

  /**
   * Subclasses pass the views they located in the inflated tree; _localFieldCount is the number of
   * observed slots the base class tracks.
   */
  protected ItemChatListComeLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView content, TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.userName = userName;
  }

  @NonNull
  public static ItemChatListComeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent(), so a component installed process-wide
    // still applies to this row.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChatListComeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ItemChatListComeLayoutBinding>inflate(inflater, R.layout.item_chat_list_come_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemChatListComeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChatListComeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With a null parent and attachToRoot false the row comes back detached, and no parent layout
    // parameters are applied to its root.
    return DataBindingUtil.<ItemChatListComeLayoutBinding>inflate(inflater, R.layout.item_chat_list_come_layout, null, false, bindingComponent);
  }

  public static ItemChatListComeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemChatListComeLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes the view was inflated from item_chat_list_come_layout.
    return (ItemChatListComeLayoutBinding)bind(bindingComponent, view, R.layout.item_chat_list_come_layout);
  }
}
