/*
 * Exposes the views of the activity_create_chat_group layout as public final fields, together with
 * static inflate and bind entry points. A subclass locates the views and hands them to the
 * protected constructor in field order. The inflate overloads create a fresh tree from the layout
 * resource, and the bind overloads wrap a tree already inflated from it. Each overload missing a
 * component supplies DataBindingUtil's default component and delegates, so only two methods reach
 * DataBindingUtil and one reaches the base bind.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.veltera.im.R;
import com.veltera.im.view.SidebarTemp;
import com.veltera.im.view.ViewItemLayout;

/**
 * Callers work with this type; view discovery and rebind state belong to the subclass.
 */
public abstract class ActivityCreateChatGroupBinding extends ViewDataBinding {
  @NonNull
  public final TextView birthName;

  @NonNull
  public final LinearLayout birthView;

  @NonNull
  public final ImageView delete;

  /**
   * This and groupName share the EditText type, so a subclass must pass them in the right order;
   * the compiler cannot catch a swap.
   */
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TextView floatingHeader;

  @NonNull
  public final RecyclerView friendList;

  @NonNull
  public final ViewItemLayout groupLiset;

  @NonNull
  public final EditText groupName;

  @NonNull
  public final TextView groupTypeName;

  @NonNull
  public final LinearLayout groupTypeView;

  @NonNull
  public final RecyclerView selectedListView;

  @NonNull
  public final SidebarTemp sidebar;

  @NonNull
  public final TitleBar titlebar;

  /**
   * Parameters follow field order. Pairs of the same type, such as friendList and selectedListView
   * or birthView and groupTypeView, depend on position alone.
   */
  protected ActivityCreateChatGroupBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView birthName, LinearLayout birthView, ImageView delete,
      EditText etSearch, TextView floatingHeader, RecyclerView friendList,
      ViewItemLayout groupLiset, EditText groupName, TextView groupTypeName,
      LinearLayout groupTypeView, RecyclerView selectedListView, SidebarTemp sidebar,
      TitleBar titlebar) {
    // The base class gets the component, root and observable field count before any view is
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.birthName = birthName;
    this.birthView = birthView;
    this.delete = delete;
    this.etSearch = etSearch;
    this.floatingHeader = floatingHeader;
    this.friendList = friendList;
    this.groupLiset = groupLiset;
    this.groupName = groupName;
    this.groupTypeName = groupTypeName;
    this.groupTypeView = groupTypeView;
    this.selectedListView = selectedListView;
    this.sidebar = sidebar;
    this.titlebar = titlebar;
  }

  @NonNull
  public static ActivityCreateChatGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCreateChatGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // When attachToRoot is false, root only provides layout parameters for the new tree and does
    // not receive it.
    return DataBindingUtil.<ActivityCreateChatGroupBinding>inflate(inflater, R.layout.activity_create_chat_group, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityCreateChatGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCreateChatGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent with attachToRoot false returns an unattached tree.
    return DataBindingUtil.<ActivityCreateChatGroupBinding>inflate(inflater, R.layout.activity_create_chat_group, null, false, bindingComponent);
  }

  public static ActivityCreateChatGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCreateChatGroupBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must have been inflated from activity_create_chat_group, because the lookup uses
    // that layout id and the result is cast to this type.
    return (ActivityCreateChatGroupBinding)bind(bindingComponent, view, R.layout.activity_create_chat_group);
  }
}
