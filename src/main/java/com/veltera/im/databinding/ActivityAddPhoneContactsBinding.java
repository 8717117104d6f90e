/*
 * Declares the add-phone-contacts views as public final fields: the contacts RecyclerView, the
 * search EditText and the LinearLayout that holds the search. The generated subclass fills these
 * fields once. Each inflate overload reaches DataBindingUtil.inflate for
 * R.layout.activity_add_phone_contacts, filling in the default component and, where they are left
 * out, no parent and no attach. bind builds the binding from an already inflated root view.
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
import android.widget.LinearLayout;

import com.veltera.im.R;

/**
 * View holder for activity_add_phone_contacts. The back, menu and search-back images call the
 * activity's onClick from the layout.
 */
public abstract class ActivityAddPhoneContactsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView phoneContacts;

  @NonNull
  public final EditText search;

  @NonNull
  public final LinearLayout searchContainer;

  protected ActivityAddPhoneContactsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RecyclerView phoneContacts, EditText search, LinearLayout searchContainer) {
    // The local field count is passed through; the subclass gives 0, so nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.phoneContacts = phoneContacts;
    this.search = search;
    this.searchContainer = searchContainer;
  }

  @NonNull
  public static ActivityAddPhoneContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Only the component is filled in here; root and attachToRoot pass through as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddPhoneContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // If attachToRoot is true, the tree is added to root. If it is false, root only shapes the
    // layout params.
    return DataBindingUtil.<ActivityAddPhoneContactsBinding>inflate(inflater, R.layout.activity_add_phone_contacts, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityAddPhoneContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddPhoneContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent, the caller must attach the returned root, and the XML root's layout params
    // are not applied.
    return DataBindingUtil.<ActivityAddPhoneContactsBinding>inflate(inflater, R.layout.activity_add_phone_contacts, null, false, bindingComponent);
  }

  public static ActivityAddPhoneContactsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAddPhoneContactsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // view is expected to be the root of an activity_add_phone_contacts tree. The layout id picks
    // the binding class that the cast relies on.
    return (ActivityAddPhoneContactsBinding)bind(bindingComponent, view, R.layout.activity_add_phone_contacts);
  }
}
