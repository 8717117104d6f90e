/*
 * Gives typed access to the views of the activity_familytree_members layout: a search field, two
 * lists, a sidebar, a floating header, a divider and a title bar. A subclass finds these views and
 * passes them to the protected constructor in field order, and each is stored in a public final
 * field. Static inflate overloads create the tree from the layout resource, and bind overloads
 * attach to an existing tree from it. Each overload without a component argument supplies
 * DataBindingUtil's default component and delegates, so only the fullest inflate and bind forms
 * touch the layout id.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.veltera.im.R;
import com.veltera.im.view.ClearEditText;
import com.veltera.im.view.SidebarTemp;

/**
 * The concrete subclass does the view discovery. This type only holds the results and offers the
 * factories.
 */
public abstract class ActivityFamilytreeMembersBinding extends ViewDataBinding {
  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final TextView floatingHeader;

  /**
   * friendList and selectedList share the RecyclerView type, so only their constructor positions
   * keep them apart.
   */
  @NonNull
  public final RecyclerView friendList;

  /**
   * Typed as a plain View, so callers get only View methods without a cast.
   */
  @NonNull
  public final View itemDivide;

  @NonNull
  public final RelativeLayout selectedLayout;

  @NonNull
  public final RecyclerView selectedList;

  @NonNull
  public final SidebarTemp sidebar;

  @NonNull
  public final TitleBar titlebar;

  /**
   * Parameters follow field order. A subclass swapping same-typed arguments would compile and bind
   * the wrong views.
   */
  protected ActivityFamilytreeMembersBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ClearEditText etSearch, TextView floatingHeader,
      RecyclerView friendList, View itemDivide, RelativeLayout selectedLayout,
      RecyclerView selectedList, SidebarTemp sidebar, TitleBar titlebar) {
    // The base class receives the component, root and observable field count before the views are
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.floatingHeader = floatingHeader;
    this.friendList = friendList;
    this.itemDivide = itemDivide;
    this.selectedLayout = selectedLayout;
    this.selectedList = selectedList;
    this.sidebar = sidebar;
    this.titlebar = titlebar;
  }

  @NonNull
  public static ActivityFamilytreeMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFamilytreeMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, root only lends layout parameters. With true, the new tree is added
    // to it.
    return DataBindingUtil.<ActivityFamilytreeMembersBinding>inflate(inflater, R.layout.activity_familytree_members, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityFamilytreeMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFamilytreeMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent and attachToRoot false return a tree not attached to any parent.
    return DataBindingUtil.<ActivityFamilytreeMembersBinding>inflate(inflater, R.layout.activity_familytree_members, null, false, bindingComponent);
  }

  public static ActivityFamilytreeMembersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityFamilytreeMembersBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Resolves the binding by activity_familytree_members' id. The cast assumes the view was
    // inflated from that layout.
    return (ActivityFamilytreeMembersBinding)bind(bindingComponent, view, R.layout.activity_familytree_members);
  }
}
