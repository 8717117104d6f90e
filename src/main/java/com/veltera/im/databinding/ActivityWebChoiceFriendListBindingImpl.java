/*
 * Binds the web friend-choice screen's layout, whose views are found by id and exposed through the
 * parent binding's fields. The layout has no bound variables or expressions. The static id table
 * fixes each view's slot in the array that mapBindings fills, and the private constructor hands
 * those slots to the superclass. invalidateAll then marks the binding dirty and asks for a rebind.
 * executeBindings only takes and clears that dirty flag under the lock, so hasPendingBindings
 * becomes false after the first pass.
 */
package com.veltera.im.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.veltera.im.R;

public class ActivityWebChoiceFriendListBindingImpl extends ActivityWebChoiceFriendListBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 1 to 9 of the 10-slot bindings array; slot 0 is the root, which
        // is found without an id. For example, R.id.friend_list gets slot 7, so the private
        // constructor casts bindings[7] to RecyclerView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titlebar, 1);
        sViewsWithIds.put(R.id.selected_layout, 2);
        sViewsWithIds.put(R.id.selected_list, 3);
        sViewsWithIds.put(R.id.et_search, 4);
        sViewsWithIds.put(R.id.iv_all_friend, 5);
        sViewsWithIds.put(R.id.item_divide, 6);
        sViewsWithIds.put(R.id.friend_list, 7);
        sViewsWithIds.put(R.id.sidebar, 8);
        sViewsWithIds.put(R.id.floating_header, 9);
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityWebChoiceFriendListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityWebChoiceFriendListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.veltera.im.view.ClearEditText) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.support.v7.widget.RecyclerView) bindings[7]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (com.veltera.im.view.SidebarTemp) bindings[8]
            , (com.hjq.bar.TitleBar) bindings[1]
            );
        // The root is slot 0. Its tag is cleared after mapping because mapBindings only needed the
        // tag to locate this view.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that later lookups on that view return the same
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 marks a full refresh. The field starts at -1L, so the binding already
                // reports pending work before the constructor's call reaches here.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
