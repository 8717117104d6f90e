/*
 * Wraps fragment_chat_message_layout, whose only exposed view is recyclerView, together with
 * factories that inflate the layout or bind to a tree already inflated from it. Every factory
 * resolves the concrete class through DataBindingUtil or ViewDataBinding.bind using that layout
 * id, so the returned object is a subclass that fills recyclerView.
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

import com.veltera.im.R;

/**
 * View holder for fragment_chat_message_layout: the list of conversations.
 */
public abstract class FragmentChatMessageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The concrete binding calls this with the RecyclerView already cast from its mapped array. The
   * field is final, so the view cannot be swapped later.
   */
  protected FragmentChatMessageLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentChatMessageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChatMessageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FragmentChatMessageLayoutBinding>inflate(inflater, R.layout.fragment_chat_message_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentChatMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the caller decides where to attach the returned root.
   */
  @NonNull
  public static FragmentChatMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FragmentChatMessageLayoutBinding>inflate(inflater, R.layout.fragment_chat_message_layout, null, false, bindingComponent);
  }

  public static FragmentChatMessageLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts whatever binding the library returns for this layout id to this type.
   */
  public static FragmentChatMessageLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (FragmentChatMessageLayoutBinding)bind(bindingComponent, view, R.layout.fragment_chat_message_layout);
  }
}
