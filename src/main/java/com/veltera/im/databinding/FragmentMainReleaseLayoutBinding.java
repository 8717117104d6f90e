/*
 * Declares typed handles for the title bar and top bar of fragment_main_release_layout, plus
 * static inflate and bind factories. The overloads that omit a DataBindingComponent supply
 * DataBindingUtil's default one. Every path ends in a DataBindingUtil or ViewDataBinding call
 * keyed by the same layout id. The concrete subclass finds the views and passes them to the
 * protected constructor.
 */
package com.veltera.im.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

public abstract class FragmentMainReleaseLayoutBinding extends ViewDataBinding {
    @NonNull
    public final com.hjq.bar.TitleBar titlebar;
    @NonNull
    public final RelativeLayout topBar;

    /**
     * Arguments arrive already resolved from the inflated hierarchy; the shown subclass passes 0
     * for _localFieldCount because nothing observable is bound.
     */
    protected FragmentMainReleaseLayoutBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , com.hjq.bar.TitleBar titlebar
        , RelativeLayout topBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titlebar = titlebar;
        this.topBar = topBar;
    }
    @NonNull
    public static FragmentMainReleaseLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's parent and attach choice and adds the default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMainReleaseLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentMainReleaseLayoutBinding>inflate(inflater, com.veltera.im.R.layout.fragment_main_release_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMainReleaseLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMainReleaseLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a null parent the root is left detached and its layout params from XML are not
        // applied.
        return android.databinding.DataBindingUtil.<FragmentMainReleaseLayoutBinding>inflate(inflater, com.veltera.im.R.layout.fragment_main_release_layout, null, false, bindingComponent);
    }
    public static FragmentMainReleaseLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMainReleaseLayoutBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast needs the view to come from fragment_main_release_layout.
        return (FragmentMainReleaseLayoutBinding)bind(bindingComponent, view, com.veltera.im.R.layout.fragment_main_release_layout);
    }
}
