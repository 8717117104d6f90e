/*
 * Declares the typed view handles and the user-info variable for the fragment_main_my_layout
 * layout, plus static factories that inflate or bind that layout. The inflate overloads that take
 * no DataBindingComponent fill in DataBindingUtil's default component. They then lead into two
 * calls of DataBindingUtil.inflate: one with the caller's root and attach flag, one with null and
 * false. The concrete subclass supplies the views in its constructor and implements setUserinfo,
 * which writes mUserinfo; getUserinfo just reads it back.
 */
package com.veltera.im.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltera.im.view.MenuItemLayout;

public abstract class FragmentMainMyLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatar;
    /**
     * Stays null until setUserinfo is called; getUserinfo returns it unchanged.
     */
    @Bindable
    protected com.veltera.baseim.model.UserInfo mUserinfo;
    @NonNull
    public final MenuItemLayout accountManager;
    @NonNull
    public final MenuItemLayout blacklist;
    @NonNull
    public final MenuItemLayout collection;
    @NonNull
    public final MenuItemLayout groupChat;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final TextView nickname;
    @NonNull
    public final MenuItemLayout pluginlist;
    @NonNull
    public final MenuItemLayout purse;
    @NonNull
    public final MenuItemLayout setting;
    @NonNull
    public final com.hjq.bar.TitleBar titlebar;
    @NonNull
    public final TextView userId;

    /**
     * Each view arrives already found by the subclass in the inflated hierarchy. _localFieldCount
     * is the number of observable slots the base class tracks, which the shown subclass sets to
     * one for the user info.
     */
    protected FragmentMainMyLayoutBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , MenuItemLayout accountManager
        , ImageView avatar
        , MenuItemLayout blacklist
        , MenuItemLayout collection
        , MenuItemLayout groupChat
        , LinearLayout infoLayout
        , TextView nickname
        , MenuItemLayout pluginlist
        , MenuItemLayout purse
        , MenuItemLayout setting
        , com.hjq.bar.TitleBar titlebar
        , TextView userId
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountManager = accountManager;
        this.avatar = avatar;
        this.blacklist = blacklist;
        this.collection = collection;
        this.groupChat = groupChat;
        this.infoLayout = infoLayout;
        this.nickname = nickname;
        this.pluginlist = pluginlist;
        this.purse = purse;
        this.setting = setting;
        this.titlebar = titlebar;
        this.userId = userId;
    }
    /**
     * Implemented by the subclass, which also registers the object for change callbacks and
     * schedules a rebind.
     */
    public abstract void setUserinfo(@Nullable com.veltera.baseim.model.UserInfo userinfo);
    @Nullable
    public com.veltera.baseim.model.UserInfo getUserinfo() {
        return mUserinfo;
    }

    @NonNull
    public static FragmentMainMyLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component when the caller gives none.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMainMyLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentMainMyLayoutBinding>inflate(inflater, com.veltera.im.R.layout.fragment_main_my_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMainMyLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMainMyLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the returned root is detached and layout params meant for
        // a parent are not applied.
        return android.databinding.DataBindingUtil.<FragmentMainMyLayoutBinding>inflate(inflater, com.veltera.im.R.layout.fragment_main_my_layout, null, false, bindingComponent);
    }
    public static FragmentMainMyLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMainMyLayoutBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The result is cast, so the view must come from the fragment_main_my_layout layout.
        return (FragmentMainMyLayoutBinding)bind(bindingComponent, view, com.veltera.im.R.layout.fragment_main_my_layout);
    }
}
