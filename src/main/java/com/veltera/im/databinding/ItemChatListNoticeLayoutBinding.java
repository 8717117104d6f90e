/*
 * Typed handle on the notice row, exposing its single text view and the static factories for it.
 * The inflate overloads reach DataBindingUtil.inflate with item_chat_list_notice_layout; the
 * shorter ones supply the default component or a detached null parent. The bind overloads wrap a
 * notice view that was already inflated. The subclass supplies the view through the protected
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
 * Binding of item_chat_list_notice_layout: a notice in the conversation.
 */
public abstract class ItemChatListNoticeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  /**
   * The single text view arrives from the subclass, which locates it in the inflated tree.
   */
  protected ItemChatListNoticeLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
  }

  @NonNull
  public static ItemChatListNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is filled in here, then the four-argument form does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChatListNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ItemChatListNoticeLayoutBinding>inflate(inflater, R.layout.item_chat_list_notice_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemChatListNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChatListNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Null parent and no attachment: the caller receives a free-standing view and must add it to a
    // container itself.
    return DataBindingUtil.<ItemChatListNoticeLayoutBinding>inflate(inflater, R.layout.item_chat_list_notice_layout, null, false, bindingComponent);
  }

  public static ItemChatListNoticeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemChatListNoticeLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Casts the library's result; this holds only for views inflated from
    // item_chat_list_notice_layout.
    return (ItemChatListNoticeLayoutBinding)bind(bindingComponent, view, R.layout.item_chat_list_notice_layout);
  }
}
