/*
 * Holds typed handles for the banner, the three recycler views and the title bar of
 * fragment_main_shopping_layout, and static factories that inflate or bind that layout. Overloads
 * without a DataBindingComponent pass DataBindingUtil's default component to their fuller sibling.
 * Each path therefore reaches DataBindingUtil.inflate or ViewDataBinding.bind with this layout id.
 * The subclass finds the views, and they stay fixed for the binding's life because the fields are
 * final.
 */
package com.veltera.im.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.yc.cn.ycbannerlib.banner.BannerView;

public abstract class FragmentMainShoppingLayoutBinding extends ViewDataBinding {
    @NonNull
    public final BannerView banner;
    @NonNull
    public final RecyclerView recyclerView1;
    @NonNull
    public final RecyclerView recyclerView2;
    @NonNull
    public final RecyclerView recyclerView3;
    @NonNull
    public final com.hjq.bar.TitleBar titlebar;

    /**
     * Parameters come in the order the fields are declared; the shown subclass takes each from a
     * fixed slot of the mapBindings array, for example banner from slot 2.
     */
    protected FragmentMainShoppingLayoutBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , BannerView banner
        , RecyclerView recyclerView1
        , RecyclerView recyclerView2
        , RecyclerView recyclerView3
        , com.hjq.bar.TitleBar titlebar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.recyclerView1 = recyclerView1;
        this.recyclerView2 = recyclerView2;
        this.recyclerView3 = recyclerView3;
        this.titlebar = titlebar;
    }
    @NonNull
    public static FragmentMainShoppingLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, keeping the caller's parent and attach choice.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMainShoppingLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentMainShoppingLayoutBinding>inflate(inflater, com.veltera.im.R.layout.fragment_main_shopping_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMainShoppingLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMainShoppingLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passes a null parent and false, so the inflated root is not attached and gets no layout
        // params from a parent.
        return android.databinding.DataBindingUtil.<FragmentMainShoppingLayoutBinding>inflate(inflater, com.veltera.im.R.layout.fragment_main_shopping_layout, null, false, bindingComponent);
    }
    public static FragmentMainShoppingLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMainShoppingLayoutBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The result is cast, so the view must have been inflated from
        // fragment_main_shopping_layout.
        return (FragmentMainShoppingLayoutBinding)bind(bindingComponent, view, com.veltera.im.R.layout.fragment_main_shopping_layout);
    }
}
