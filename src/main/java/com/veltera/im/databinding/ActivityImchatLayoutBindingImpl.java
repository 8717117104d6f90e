/*
 * Implements the chat-screen binding. A static table tells mapBindings where the included input
 * bar and the two id-bearing views go in a four-slot array, and the constructor passes those slots
 * up to the abstract fields. One dirty flag, guarded by this object's monitor, marks a pass as
 * due. invalidateAll sets the flag and also invalidates the nested input binding, and
 * hasPendingBindings checks both. executeBindings clears the flag and then runs the nested
 * binding's pass.
 */
package com.veltera.im.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.veltera.im.R;

public class ActivityImchatLayoutBindingImpl extends ActivityImchatLayoutBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        // The include found inside slot 0 (the root) is placed in slot 1 and bound with
        // chat_edittext_layout. The table size of 4 matches the count passed to mapBindings.
        sIncludes.setIncludes(0,
            new String[] {"chat_edittext_layout"},
            new int[] {1},
            new int[] {com.veltera.im.R.layout.chat_edittext_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // These slots follow the include, so the full map is: 0 root, 1 input bar, 2 chat list, 3
        // title bar.
        sViewsWithIds.put(R.id.chat_list, 2);
        sViewsWithIds.put(R.id.titlebar, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityImchatLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityImchatLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.veltera.im.databinding.ChatEdittextLayoutBinding) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (com.hjq.bar.TitleBar) bindings[3]
            );
        // Slot 0 is the root. The cast means the layout's root must be a LinearLayout, or
        // construction throws ClassCastException.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Passes the invalidation down so the nested input binding also gets a pass, not only this
        // one.
        chatEdit.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass in the input bar counts as pending for the whole screen.
        if (chatEdit.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any id is accepted and nothing is stored.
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
        // This call is the only real work in a pass. Nothing in this layout is bound by
        // expression, so the pass just runs the nested binding's pending bindings.
        executeBindingsOn(chatEdit);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
