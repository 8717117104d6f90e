/*
 * Holds typed references to the views of the friend-picker screen, a search box, a friend list and
 * its side index, and a list of selected friends, and creates the binding from
 * activity_web_choice_friend_list. A subclass finds the views and passes them to the protected
 * constructor, which stores them in final fields. Each static inflate or bind overload without a
 * component uses DataBindingUtil's default component and calls the overload that takes one.
 */
package com.veltera.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.veltera.im.R;
import com.veltera.im.view.ClearEditText;
import com.veltera.im.view.SidebarTemp;

public abstract class ActivityWebChoiceFriendListBinding extends ViewDataBinding {

    @NonNull
    public final ClearEditText etSearch;

    @NonNull
    public final TextView floatingHeader;

    @NonNull
    public final RecyclerView friendList;

    /**
     * itemDivide is typed as a plain View, so only View methods apply without a cast.
     */
    @NonNull
    public final View itemDivide;

    @NonNull
    public final ImageView ivAllFriend;

    @NonNull
    public final RelativeLayout selectedLayout;

    @NonNull
    public final RecyclerView selectedList;

    @NonNull
    public final SidebarTemp sidebar;

    @NonNull
    public final TitleBar titlebar;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observable slots; each view is
     * stored unchanged in its matching field.
     */
    protected ActivityWebChoiceFriendListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ClearEditText etSearch, TextView floatingHeader, RecyclerView friendList
        , View itemDivide, ImageView ivAllFriend, RelativeLayout selectedLayout
        , RecyclerView selectedList, SidebarTemp sidebar, TitleBar titlebar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.floatingHeader = floatingHeader;
        this.friendList = friendList;
        this.itemDivide = itemDivide;
        this.ivAllFriend = ivAllFriend;
        this.selectedLayout = selectedLayout;
        this.selectedList = selectedList;
        this.sidebar = sidebar;
        this.titlebar = titlebar;
    }

    @NonNull
    public static ActivityWebChoiceFriendListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component to the overload that takes one.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWebChoiceFriendListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // attachToRoot decides whether the inflated layout is added to the given parent or only
        // uses it for layout parameters.
        return android.databinding.DataBindingUtil.<ActivityWebChoiceFriendListBinding>inflate(inflater, R.layout.activity_web_choice_friend_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityWebChoiceFriendListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWebChoiceFriendListBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return android.databinding.DataBindingUtil.<ActivityWebChoiceFriendListBinding>inflate(inflater, R.layout.activity_web_choice_friend_list, null, false, bindingComponent);
    }

    public static ActivityWebChoiceFriendListBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWebChoiceFriendListBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Binds to a view that was already inflated from activity_web_choice_friend_list; the cast
        // assumes that layout.
        return (ActivityWebChoiceFriendListBinding)bind(bindingComponent, view, R.layout.activity_web_choice_friend_list);
    }
}
