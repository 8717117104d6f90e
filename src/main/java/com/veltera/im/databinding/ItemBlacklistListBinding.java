/*
 * Declares the three row views that ItemBlacklistListBindingImpl pulls from its mapped array and
 * passes up. No inflate or bind factories are declared here.
 */
package com.veltera.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * View holder for item_blacklist_list: a blocked user and the button that takes them off the list.
 */
public abstract class ItemBlacklistListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView restore;

  @NonNull
  public final TextView tvName;

  /**
   * Arguments arrive in name order; the Impl reads them as bindings[1], [3] and [2].
   */
  protected ItemBlacklistListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar, TextView restore, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.restore = restore;
    this.tvName = tvName;
  }
}
