/*
 * Typed handle on the sent-message row, holding its one content view and the static factories for
 * it. The inflate overloads pass item_chat_list_own_layout to DataBindingUtil.inflate, adding the
 * default component when none is given. The bind overloads wrap a view inflated from that layout
 * earlier. The concrete subclass finds the view and passes it through the protected constructor.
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
 * Binding of item_chat_list_own_layout: a message the user sent.
 */
public abstract class ItemChatListOwnLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  /**
   * _localFieldCount goes straight to ViewDataBinding; content stays fixed in a final field from
   * here on.
   */
  protected ItemChatListOwnLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
  }

  @NonNull
  public static ItemChatListOwnLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, so a globally set component is honoured.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChatListOwnLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ItemChatListOwnLayoutBinding>inflate(inflater, R.layout.item_chat_list_own_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemChatListOwnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChatListOwnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // The result has no parent, so the caller must attach its root to a container.
    return DataBindingUtil.<ItemChatListOwnLayoutBinding>inflate(inflater, R.layout.item_chat_list_own_layout, null, false, bindingComponent);
  }

  public static ItemChatListOwnLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemChatListOwnLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The cast is valid only for views inflated from item_chat_list_own_layout.
    return (ItemChatListOwnLayoutBinding)bind(bindingComponent, view, R.layout.item_chat_list_own_layout);
  }
}
