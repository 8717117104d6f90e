/*
 * Gives typed access to the chat screen's views: a title bar, a RecyclerView message list, and a
 * nested binding for the included input bar. Every static inflate overload ends in
 * DataBindingUtil.inflate with R.layout.activity_imchat_layout, using the default
 * DataBindingComponent when none is passed. bind wraps a view that is already inflated. The
 * concrete subclass passes the mapped views to the constructor, so the three fields are set once
 * and never change.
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
 * Binding of activity_imchat_layout: the title bar, the messages and the included input bar.
 */
public abstract class ActivityImchatLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ChatEdittextLayoutBinding chatEdit;

  @NonNull
  public final RecyclerView chatList;

  @NonNull
  public final TitleBar titlebar;

  protected ActivityImchatLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ChatEdittextLayoutBinding chatEdit, RecyclerView chatList, TitleBar titlebar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatEdit = chatEdit;
    // Registers the input-bar binding as a child of this one, so a rebind the child requests is
    // routed through this binding instead of being scheduled alone.
    setContainedBinding(this.chatEdit);
    this.chatList = chatList;
    this.titlebar = titlebar;
  }

  @NonNull
  public static ActivityImchatLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Follows LayoutInflater rules: with a non-null root and attachToRoot true, the new view is
   * added to root; with attachToRoot false, root only supplies layout parameters.
   */
  @NonNull
  public static ActivityImchatLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivityImchatLayoutBinding>inflate(inflater, R.layout.activity_imchat_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityImchatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityImchatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes no parent and false, so the root view is left unattached and gets no layout
    // parameters from a parent.
    return DataBindingUtil.<ActivityImchatLayoutBinding>inflate(inflater, R.layout.activity_imchat_layout, null, false, bindingComponent);
  }

  public static ActivityImchatLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityImchatLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Returns the binding for a view already inflated from activity_imchat_layout. The cast holds
    // only when the view came from that layout.
    return (ActivityImchatLayoutBinding)bind(bindingComponent, view, R.layout.activity_imchat_layout);
  }
}
