/*
 * Gives typed access to the views of the activity_setting_chat_groupa_announ layout: a title bar,
 * an editable content field, a scroll container, and an author row with icon, name and time, plus
 * an announcement text and a hint view. The layout declares no variables, so the class has only
 * final view fields and factory methods. The inflate overloads inflate that layout through
 * DataBindingUtil, and bind wraps a tree that is already inflated. Overloads without a component
 * pass DataBindingUtil.getDefaultComponent().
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.veltera.im.R;

/**
 * Callers read views directly from these fields; nothing is bound by expression, so the views
 * change only when code changes them.
 */
public abstract class ActivitySettingChatGroupaAnnounBinding extends ViewDataBinding {

  @NonNull
  public final TextView announ;

  @NonNull
  public final ScrollView container;

  @NonNull
  public final EditText content;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final TextView time;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final RelativeLayout txtContainer;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView userName;

  /**
   * A subclass resolves the nine views and passes them in; _localFieldCount is zero there, because
   * no objects are observed.
   */
  protected ActivitySettingChatGroupaAnnounBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView announ, ScrollView container, EditText content,
      TextView hintView, TextView time, TitleBar titlebar, RelativeLayout txtContainer,
      ImageView userIcon, TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.announ = announ;
    this.container = container;
    this.content = content;
    this.hintView = hintView;
    this.time = time;
    this.titlebar = titlebar;
    this.txtContainer = txtContainer;
    this.userIcon = userIcon;
    this.userName = userName;
  }

  @NonNull
  public static ActivitySettingChatGroupaAnnounBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingChatGroupaAnnounBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivitySettingChatGroupaAnnounBinding>inflate(inflater, R.layout.activity_setting_chat_groupa_announ, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingChatGroupaAnnounBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingChatGroupaAnnounBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivitySettingChatGroupaAnnounBinding>inflate(inflater, R.layout.activity_setting_chat_groupa_announ, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from activity_setting_chat_groupa_announ.
   */
  public static ActivitySettingChatGroupaAnnounBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySettingChatGroupaAnnounBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ActivitySettingChatGroupaAnnounBinding)bind(component, view, com.veltera.im.R.layout.activity_setting_chat_groupa_announ);
  }
}
