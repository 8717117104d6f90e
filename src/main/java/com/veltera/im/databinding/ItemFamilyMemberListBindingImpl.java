/*
 * Binds a UserInfo to the family-member row. setUserinfo registers the object for change
 * notifications and marks it dirty, onFieldChange turns each notification into a dirty bit, and
 * executeBindings copies name into tvName and remark into tvRemark. Four bits in mDirtyFlags carry
 * state between these calls, as the flag mapping at the end lists, and they are set and cleared
 * under the object's lock. A pass rewrites a text view only when a bit that feeds it is set, so a
 * change to one field leaves the other view alone.
 */
package com.veltera.im.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.veltera.im.R;

public class ItemFamilyMemberListBindingImpl extends ItemFamilyMemberListBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only views with ids get fixed slots, 3 to 6. Slots 1 and 2 hold tvName and tvRemark,
        // found through their binding tags, and slot 0 holds the root, giving 7 slots.
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.view_layout, 4);
        sViewsWithIds.put(R.id.iv_avatar, 5);
        sViewsWithIds.put(R.id.clickable_layout, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemFamilyMemberListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemFamilyMemberListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the observed UserInfo, the id that
        // updateRegistration and onFieldChange use.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        this.tvRemark.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone is enough, because both masks 0xb and 0xd include it, so the next
                // pass rewrites both text views.
                mDirtyFlags = 0x8L;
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
        // Id 36 is the only variable accepted; any other id returns false and leaves state
        // unchanged.
        if (36 == variableId) {
            setUserinfo((com.veltera.baseim.model.UserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserinfo(@Nullable com.veltera.baseim.model.UserInfo Userinfo) {
        // Registers the new object as local field 0 and drops the listener on any previous one, so
        // its change notifications reach onFieldChange.
        updateRegistration(0, Userinfo);
        this.mUserinfo = Userinfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding itself that variable 36 changed, then schedules a
        // pass.
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUserinfo((com.veltera.baseim.model.UserInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserinfo(com.veltera.baseim.model.UserInfo Userinfo, int fieldId) {
        // A fieldId of 0 means the whole object changed and sets the userinfo bit. Ids 17 and 5
        // set the bits the mapping lists for name and remark. Any other id returns false and sets
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
        com.veltera.baseim.model.UserInfo userinfo = mUserinfo;
        java.lang.String userinfoName = null;
        java.lang.String userinfoRemark = null;

        // Example: after a notification with fieldId 17, only 0x2 is set. 0x2 & 0xb is 2, so name
        // is read and tvName is set. 0x2 & 0xd is 0, so tvRemark keeps its text.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xbL) != 0) {

                    // If userinfo is null, userinfoName stays null, and that null is what tvName
                    // is given.
                    if (userinfo != null) {
                        // read userinfo.name
                        userinfoName = userinfo.getName();
                    }
            }

            if ((dirtyFlags & 0xdL) != 0) {

                    if (userinfo != null) {
                        // read userinfo.remark
                        userinfoRemark = userinfo.getRemark();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xbL) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, userinfoName);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRemark, userinfoRemark);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userinfo
        flag 1 (0x2L): userinfo.name
        flag 2 (0x4L): userinfo.remark
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
