/*
 * Exposes three views of fragment_chat_new_friend, two TextViews and an XRecyclerView, which are
 * assigned once through the protected constructor. Static factories inflate the layout, under a
 * parent or detached, or bind a view already inflated from it. Each factory passes the layout id
 * to DataBindingUtil or ViewDataBinding.bind, so the library picks the concrete class. Calls
 * without a DataBindingComponent use DataBindingUtil's default one.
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

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.veltera.im.R;

/**
 * View holder for fragment_chat_new_friend: the search and phone-contacts entries and the list of
 * friend requests.
 */
public abstract class FragmentChatNewFriendBinding extends ViewDataBinding {
  @NonNull
  public final TextView addPhone;

  @NonNull
  public final XRecyclerView addRecord;

  @NonNull
  public final TextView searchEdit;

  /**
   * addPhone and searchEdit are both TextViews, so subclasses must pass them in this exact order,
   * because the compiler cannot catch a swap.
   */
  protected FragmentChatNewFriendBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView addPhone, XRecyclerView addRecord, TextView searchEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addPhone = addPhone;
    this.addRecord = addRecord;
    this.searchEdit = searchEdit;
  }

  @NonNull
  public static FragmentChatNewFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot true adds the inflated tree to root. False only uses root for layout parameters.
   */
  @NonNull
  public static FragmentChatNewFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FragmentChatNewFriendBinding>inflate(inflater, R.layout.fragment_chat_new_friend, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentChatNewFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChatNewFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FragmentChatNewFriendBinding>inflate(inflater, R.layout.fragment_chat_new_friend, null, false, bindingComponent);
  }

  public static FragmentChatNewFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds to a view already inflated from this layout and casts the library's result to this type.
   */
  public static FragmentChatNewFriendBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (FragmentChatNewFriendBinding)bind(bindingComponent, view, R.layout.fragment_chat_new_friend);
  }
}
