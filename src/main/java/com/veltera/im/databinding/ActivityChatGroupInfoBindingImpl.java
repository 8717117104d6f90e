/*
 * Implements the chat group info binding by finding each view of the inflated tree once and
 * tracking whether a rebind is pending. A static table maps view ids to slots. The public
 * constructor has mapBindings fill an array by walking the root, and the private constructor casts
 * the slots into the parent's fields. The layout binds no variables or observables, so a rebind
 * only reads and clears one flag word under the object's lock.
 */
package com.veltera.im.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.veltera.im.R;

public class ActivityChatGroupInfoBindingImpl extends ActivityChatGroupInfoBinding  {

    /**
     * Null because the layout has no include tags for mapBindings to resolve.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 holds the root, so the ids start
     * at 1. For example, R.id.chat_destroy goes to slot 14, and bindings[14] becomes the first
     * view argument, chatDestroy.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titlebar, 1);
        sViewsWithIds.put(R.id.view_layout, 2);
        sViewsWithIds.put(R.id.groupUserList, 3);
        sViewsWithIds.put(R.id.userList_layout, 4);
        sViewsWithIds.put(R.id.menu_item_red_hint, 5);
        sViewsWithIds.put(R.id.groupName, 6);
        sViewsWithIds.put(R.id.groupType, 7);
        sViewsWithIds.put(R.id.groupCode, 8);
        sViewsWithIds.put(R.id.groupaAnnoun, 9);
        sViewsWithIds.put(R.id.userName, 10);
        sViewsWithIds.put(R.id.groupManager, 11);
        sViewsWithIds.put(R.id.groupMakeOver, 12);
        sViewsWithIds.put(R.id.chat_shield, 13);
        sViewsWithIds.put(R.id.chat_destroy, 14);
        sViewsWithIds.put(R.id.chat_screen, 15);
        sViewsWithIds.put(R.id.deleteChat, 16);
        sViewsWithIds.put(R.id.complaint, 17);
        sViewsWithIds.put(R.id.exit_group, 18);
    }
    /**
     * The root LinearLayout taken from slot 0. It has no field in the parent class and is kept
     * here so its tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityChatGroupInfoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: the root in slot 0 plus the 18 ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityChatGroupInfoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields matches onFieldChange returning false. Each cast throws
        // ClassCastException if the view type for that id changes in the layout.
        super(bindingComponent, root, 0
            , (com.veltera.im.view.ViewItemLayout) bindings[14]
            , (com.veltera.im.view.ViewItemLayout) bindings[15]
            , (com.veltera.im.view.ViewItemLayout) bindings[13]
            , (com.veltera.im.view.ViewItemLayout) bindings[17]
            , (com.veltera.im.view.ViewItemLayout) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (com.veltera.im.view.ViewItemLayout) bindings[8]
            , (com.veltera.im.view.ViewItemLayout) bindings[12]
            , (com.veltera.im.view.ViewItemLayout) bindings[11]
            , (com.veltera.im.view.ViewItemLayout) bindings[6]
            , (com.veltera.im.view.ViewItemLayout) bindings[7]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (com.veltera.im.view.ViewItemLayout) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (com.hjq.bar.TitleBar) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (com.veltera.im.view.ViewItemLayout) bindings[10]
            , (android.widget.ScrollView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout placed on the root before setRootTag stores this binding on
        // it, so a later bind on the same root finds this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings pass. It also replaces the all-ones starting value
        // of mDirtyFlags with 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The dirty flags are touched only while holding this object's lock, so the reset in
        // executeBindings cannot interleave with a new invalidation.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still pending. This is true from construction until
            // executeBindings has run once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables. Any id and value are accepted, nothing is stored, and
        // true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and resets the flags in one locked step. With no expressions in this layout,
            // the only effect of the pass is that hasPendingBindings turns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
