/*
 * Keeps the header views of activity_main_my in step with a UserInfo. setUserinfo, and property
 * changes reported by that object, set bits in mDirtyFlags and call requestRebind. executeBindings
 * then takes a snapshot of the bits and clears them under the lock. It reads only the getters
 * whose bits are set and writes the avatar image, the nickname, and either a number line or an ID
 * line into the views. Views without expressions are found through sViewsWithIds; the three bound
 * views and the root are found through their binding tags, which the constructor then clears.
 */
package com.veltera.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.veltera.im.R;
import com.veltera.im.utils.ImageUtil;

public class ActivityMainMyBindingImpl extends ActivityMainMyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots 4 to 12 of the bindings array; slots 0 to 3 (root, avatar, nickname,
     * userId) are filled from their binding tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titlebar, 4);
        sViewsWithIds.put(R.id.info_layout, 5);
        sViewsWithIds.put(R.id.purse, 6);
        sViewsWithIds.put(R.id.groupChat, 7);
        sViewsWithIds.put(R.id.collection, 8);
        sViewsWithIds.put(R.id.blacklist, 9);
        sViewsWithIds.put(R.id.pluginlist, 10);
        sViewsWithIds.put(R.id.account_manager, 11);
        sViewsWithIds.put(R.id.setting, 12);
    }

    /**
     * The root LinearLayout from slot 0; it is kept only so that its tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityMainMyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the number of slots, indices 0 to 12, which mapBindings fills from the tags and
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityMainMyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-object slot; setUserinfo registers userinfo at index 0, and
        // onFieldChange routes that index.
        super(bindingComponent, root, 1
            , (com.veltera.im.view.MenuItemLayout) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (com.veltera.im.view.MenuItemLayout) bindings[9]
            , (com.veltera.im.view.MenuItemLayout) bindings[8]
            , (com.veltera.im.view.MenuItemLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (com.veltera.im.view.MenuItemLayout) bindings[10]
            , (com.veltera.im.view.MenuItemLayout) bindings[6]
            , (com.veltera.im.view.MenuItemLayout) bindings[12]
            , (com.hjq.bar.TitleBar) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Bound views no longer need their marker tags once they are resolved; setRootTag then
        // stores this binding on the root.
        this.avatar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nickname.setTag(null);
        this.userId.setTag(null);
        setRootTag(root);
        // Ensures the first pass writes all three views even if setUserinfo is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 appears in every mask that executeBindings tests, so one pass rereads every
                // getter and rewrites every bound view.
                mDirtyFlags = 0x20L;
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
        // 36: id of the "userinfo" binding variable
        if (36 == variableId) {
            // Any value that is not a UserInfo makes this cast throw ClassCastException.
            setUserinfo((com.veltera.baseim.model.UserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserinfo(@Nullable com.veltera.baseim.model.UserInfo Userinfo) {
        // Stops listening to the previously set object and listens to the new one at local field
        // 0; passing null only unregisters.
        updateRegistration(0, Userinfo);
        this.mUserinfo = Userinfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        // Calls made before the scheduled pass runs are merged, so several setter calls in a row
        // lead to one executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true makes the base class request a rebind; false ignores the notification.
        switch (localFieldId) {
            case 0 :
                return onChangeUserinfo((com.veltera.baseim.model.UserInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserinfo(com.veltera.baseim.model.UserInfo UserinfoObj, int fieldId) {
        // Field id 0 means every property changed, so it sets the same bit as replacing the
        // variable and every getter is reread.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Property ids not shown here do not affect these views, so they trigger no rebind.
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
        boolean numberIsEmpty = false;
        String number = null;
        String name = null;
        String icon = null;
        String numberText = null;
        String idText = null;
        String userIdText = null;

        // 0x3f covers all six input bits; the 0x40 and 0x80 bits are set only on the local copy
        // during this pass and are never stored in mDirtyFlags.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x39L) != 0) {
                // read userinfo.number
                number = (userinfo != null) ? userinfo.getNumber() : null;
                // A null or empty number selects the ID text. Example: after setUserinfo with
                // number "", dirtyFlags goes from 0x1 to 0x81, so userId shows "ID: " plus getId().
                numberIsEmpty = number == null || number.isEmpty();
                if (numberIsEmpty) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
            // Example: a change to property 17 leaves dirtyFlags at 0x4; the 0x39 and 0x23 tests
            // fail and this one passes, so only getName is read and only nickname is rewritten.
            if ((dirtyFlags & 0x25L) != 0 && userinfo != null) {
                name = userinfo.getName();
            }
            if ((dirtyFlags & 0x23L) != 0 && userinfo != null) {
                icon = userinfo.getIcon();
            }
        }
        // Example: after invalidateAll, dirtyFlags is 0x20 and every mask matches; a number "123"
        // sets 0x40, so userId shows the app_name_num string, then ": 123".
        if ((dirtyFlags & 0x40L) != 0) {
            numberText = this.userId.getResources().getString(R.string.app_name_num) + ": " + number;
        }
        if ((dirtyFlags & 0x80L) != 0) {
            idText = "ID: " + (userinfo != null ? userinfo.getId() : null);
        }
        // Uses the same mask as the number check above, so numberIsEmpty is always computed before
        // this choice reads it.
        if ((dirtyFlags & 0x39L) != 0) {
            userIdText = numberIsEmpty ? idText : numberText;
        }
        if ((dirtyFlags & 0x23L) != 0) {
            // Called with a null icon when userinfo is null.
            ImageUtil.loadImage(this.avatar, icon);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            TextViewBindingAdapter.setText(this.nickname, name);
        }
        if ((dirtyFlags & 0x39L) != 0) {
            TextViewBindingAdapter.setText(this.userId, userIdText);
        }
    }
}
// flag mapping
//   flag 0 (0x1L): userinfo
//   flag 1 (0x2L): userinfo field 3, bound to the avatar
//   flag 2 (0x4L): userinfo field 17, bound to the nickname
//   flag 3 (0x8L): userinfo field 11, bound to the user id text
//   flag 4 (0x10L): userinfo field 20, bound to the user id text
//   flag 5 (0x20L): invalidate all
//   flag 6 (0x40L): number is not empty
//   flag 7 (0x80L): number is empty
// flag mapping end
