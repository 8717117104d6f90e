/*
 * Gives typed access to the views of the activity_chat_group_info layout, plus static ways to
 * create or find that access. A concrete subclass collects the views from the inflated tree and
 * passes them to the protected constructor, which stores each one in a public final field. Callers
 * then reach a view through a field instead of searching by id. The inflate overloads build a new
 * view tree from the layout, and the bind overloads attach to a tree that already exists. Each
 * overload without a component argument fills in DataBindingUtil's default component and forwards
 * to its sibling.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.veltera.im.R;
import com.veltera.im.view.ViewItemLayout;

/**
 * The view lookup and rebind bookkeeping live in the subclass; the fields and static factories
 * here are all a caller needs to reach the views.
 */
public abstract class ActivityChatGroupInfoBinding extends ViewDataBinding {
  /**
   * Each view field is final and marked non-null. It is assigned once in the constructor and
   * refers to a view inside the same root tree.
   */
  @NonNull
  public final ViewItemLayout chatDestroy;

  @NonNull
  public final ViewItemLayout chatScreen;

  @NonNull
  public final ViewItemLayout chatShield;

  @NonNull
  public final ViewItemLayout complaint;

  @NonNull
  public final ViewItemLayout deleteChat;

  @NonNull
  public final TextView exitGroup;

  @NonNull
  public final ViewItemLayout groupCode;

  @NonNull
  public final ViewItemLayout groupMakeOver;

  @NonNull
  public final ViewItemLayout groupManager;

  @NonNull
  public final ViewItemLayout groupName;

  @NonNull
  public final ViewItemLayout groupType;

  @NonNull
  public final RecyclerView groupUserList;

  @NonNull
  public final ViewItemLayout groupaAnnoun;

  @NonNull
  public final ImageView menuItemRedHint;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final LinearLayout userListLayout;

  @NonNull
  public final ViewItemLayout userName;

  @NonNull
  public final ScrollView viewLayout;

  /**
   * Arguments come in field order. Two ViewItemLayout arguments swapped by a subclass, such as
   * chatDestroy and chatScreen, would still compile but would bind the wrong rows.
   */
  protected ActivityChatGroupInfoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ViewItemLayout chatDestroy, ViewItemLayout chatScreen, ViewItemLayout chatShield,
      ViewItemLayout complaint, ViewItemLayout deleteChat, TextView exitGroup,
      ViewItemLayout groupCode, ViewItemLayout groupMakeOver, ViewItemLayout groupManager,
      ViewItemLayout groupName, ViewItemLayout groupType, RecyclerView groupUserList,
      ViewItemLayout groupaAnnoun, ImageView menuItemRedHint, TitleBar titlebar,
      LinearLayout userListLayout, ViewItemLayout userName, ScrollView viewLayout) {
    // The component, root and local field count go unchanged to ViewDataBinding before any view is
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.chatDestroy = chatDestroy;
    this.chatScreen = chatScreen;
    this.chatShield = chatShield;
    this.complaint = complaint;
    this.deleteChat = deleteChat;
    this.exitGroup = exitGroup;
    this.groupCode = groupCode;
    this.groupMakeOver = groupMakeOver;
    this.groupManager = groupManager;
    this.groupName = groupName;
    this.groupType = groupType;
    this.groupUserList = groupUserList;
    this.groupaAnnoun = groupaAnnoun;
    this.menuItemRedHint = menuItemRedHint;
    this.titlebar = titlebar;
    this.userListLayout = userListLayout;
    this.userName = userName;
    this.viewLayout = viewLayout;
  }

  @NonNull
  public static ActivityChatGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChatGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true, the new tree is added to root. With false, root only supplies layout
    // parameters, as LayoutInflater does.
    return DataBindingUtil.<ActivityChatGroupInfoBinding>inflate(inflater, R.layout.activity_chat_group_info, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityChatGroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChatGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes a null parent and attachToRoot false, so the tree comes back detached and without
    // parent layout parameters until it is added somewhere.
    return DataBindingUtil.<ActivityChatGroupInfoBinding>inflate(inflater, R.layout.activity_chat_group_info, null, false, bindingComponent);
  }

  public static ActivityChatGroupInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityChatGroupInfoBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on the view coming from activity_chat_group_info, because bind resolves the
    // binding by that layout id.
    return (ActivityChatGroupInfoBinding)bind(bindingComponent, view, R.layout.activity_chat_group_info);
  }
}
