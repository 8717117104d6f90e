/*
 * Binds the create-chat-group layout by resolving its 13 id'd views and the root in one pass over
 * the tree, then tracking a single dirty word. The static id table drives mapBindings, and the
 * private constructor casts each slot into the parent's fields. With no variables or observables,
 * rebinding only takes and clears the flags under the object's lock.
 */
package com.veltera.im.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.veltera.im.R;

public class ActivityCreateChatGroupBindingImpl extends ActivityCreateChatGroupBinding  {

    /**
     * Null, since there are no include tags to resolve.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot table for mapBindings, with slot 0 left for the root. For example, R.id.birth_name maps
     * to 9, and bindings[9] becomes the first view argument, birthName.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titlebar, 1);
        sViewsWithIds.put(R.id.selected_list_view, 2);
        sViewsWithIds.put(R.id.et_search, 3);
        sViewsWithIds.put(R.id.groupName, 4);
        sViewsWithIds.put(R.id.delete, 5);
        sViewsWithIds.put(R.id.group_type_view, 6);
        sViewsWithIds.put(R.id.group_type_name, 7);
        sViewsWithIds.put(R.id.birth_view, 8);
        sViewsWithIds.put(R.id.birth_name, 9);
        sViewsWithIds.put(R.id.groupLiset, 10);
        sViewsWithIds.put(R.id.friend_list, 11);
        sViewsWithIds.put(R.id.sidebar, 12);
        sViewsWithIds.put(R.id.floating_header, 13);
    }
    /**
     * Root RelativeLayout from slot 0. It is kept here only so its tag can be reset.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityCreateChatGroupBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the 13 ids in the table plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityCreateChatGroupBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked. A layout change to any id's view type makes its cast
        // throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.support.v7.widget.RecyclerView) bindings[11]
            , (com.veltera.im.view.ViewItemLayout) bindings[10]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (com.veltera.im.view.SidebarTemp) bindings[12]
            , (com.hjq.bar.TitleBar) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the layout tag from the root, and setRootTag then stores this binding there for
        // later lookups.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x1, overwriting their all-ones initial value, and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock pairs with the read-and-clear in executeBindings so that neither update is
        // lost.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until the scheduled executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables. Any id is reported as set, and nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observables, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and zeroes the flags atomically under the lock. No expressions follow, so the
            // pass only clears the pending state.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
