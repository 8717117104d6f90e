/*
 * Concrete binding for fragment_chat_friends_layout. The constructor maps six slots from the root
 * LinearLayout, binds the included item_contact_list_header as a child binding in slot 1, and
 * passes five objects to the superclass. The header is local field 0: a change to it with field id
 * 0 sets flag 0x1, while invalidateAll sets flag 0x2 and also invalidates the header. Each binding
 * pass clears the flags and then executes the header's pending bindings.
 */
package com.veltera.im.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.veltera.im.R;

public class FragmentChatFriendsLayoutBindingImpl extends FragmentChatFriendsLayoutBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(6);
        // This call to setIncludes on slot 0 says the root contains one include of
        // item_contact_list_header, whose binding goes to slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"item_contact_list_header"},
            new int[] {1},
            new int[] {com.veltera.im.R.layout.item_contact_list_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.FriendList, 2);
        sViewsWithIds.put(R.id.sidebar, 3);
        sViewsWithIds.put(R.id.floating_header, 4);
        sViewsWithIds.put(R.id.FriendChatsum, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentChatFriendsLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentChatFriendsLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reads slots 5, 2, 4, 1 and 3 for FriendChatsum, FriendList, floatingHeader, header and
        // sidebar. The count 1 is the header's local field.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.veltera.im.databinding.ItemContactListHeaderBinding) bindings[1]
            , (com.veltera.im.view.SidebarTemp) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // True while the header has work, even if this binding's own flags are 0.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner so the header observes lifecycle-aware data with the same owner as
        // its parent.
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.veltera.im.databinding.ItemContactListHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.veltera.im.databinding.ItemContactListHeaderBinding Header, int fieldId) {
        // For example, a header change reported with field id 0 turns mDirtyFlags from 0x0 into
        // 0x1 and returns true. Other ids leave the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(header);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
