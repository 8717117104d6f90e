/*
 * Holds the RecyclerView and title bar of activity_share_chat_list and offers static ways to get
 * that holder, either by inflating the layout or by binding a view already inflated from it.
 * Overloads without a component fill in DataBindingUtil.getDefaultComponent() and defer to the
 * overload that names the layout id. The views themselves come from the Impl subclass through the
 * protected constructor.
 */
package com.veltera.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hjq.bar.TitleBar;
import com.veltera.im.R;

/**
 * Binding of activity_share_chat_list: the title bar and the list of chats to share into.
 */
public abstract class ActivityShareChatListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView chatList;

  @NonNull
  public final TitleBar titlebar;

  /**
   * Fields are assigned once here and never reassigned, so a holder keeps pointing at the views of
   * the tree it was created for.
   */
  protected ActivityShareChatListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RecyclerView chatList, TitleBar titlebar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatList = chatList;
    this.titlebar = titlebar;
  }

  @NonNull
  public static ActivityShareChatListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityShareChatListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // Returns the holder for the inflated tree; when attachToRoot is true, that tree is already a
    // child of root.
    return DataBindingUtil.<ActivityShareChatListBinding>inflate(inflater, R.layout.activity_share_chat_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityShareChatListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityShareChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent with false leaves the new tree detached, for the caller to place.
    return DataBindingUtil.<ActivityShareChatListBinding>inflate(inflater, R.layout.activity_share_chat_list, null, false, bindingComponent);
  }

  public static ActivityShareChatListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityShareChatListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityShareChatListBinding)bind(bindingComponent, view, R.layout.activity_share_chat_list);
  }
}
