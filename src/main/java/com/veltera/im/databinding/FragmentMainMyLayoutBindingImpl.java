/*
 * Keeps the avatar, nickname and user-id views of fragment_main_my_layout in step with a UserInfo
 * object through a dirty-bit scheme. setUserinfo and onChangeUserinfo OR bits into mDirtyFlags
 * under the instance lock and ask for a rebind. executeBindings later takes and clears those bits,
 * then recomputes only the values whose masks overlap them. The user-id text is the number string
 * when the number is non-empty and the id string otherwise. The object is registered as local
 * field 0, so its property changes arrive through onFieldChange.
 */
package com.veltera.im.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.veltera.im.R;
import com.veltera.im.utils.ImageUtil;

public class FragmentMainMyLayoutBindingImpl extends FragmentMainMyLayoutBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots 0 to 3 (root, avatar, nickname, userId) have no entry here; mapBindings fills them
        // from the views' binding tags, and slots 4 to 12 come from these ids.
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
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMainMyLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentMainMyLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, the one setUserinfo registers at index 0.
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
        // The views that get bound values have their binding tags cleared once mapBindings has
        // read them.
        this.avatar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nickname.setTag(null);
        this.userId.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the invalidate-all bit; it matches every mask tested in executeBindings,
                // so the next pass rewrites all three views.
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
        // 36 is the same property id setUserinfo reports through notifyPropertyChanged; any other
        // id yields false.
        if (36 == variableId) {
            setUserinfo((com.veltera.baseim.model.UserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUserinfo(@Nullable com.veltera.baseim.model.UserInfo Userinfo) {
        // Registers the new object (or null) at local field 0, so its later property changes reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Userinfo);
        this.mUserinfo = Userinfo;
        synchronized(this) {
            // Bit 0x1 is part of every mask in executeBindings, so a new object refreshes the
            // avatar, nickname and user-id text together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true result from here makes the base class schedule a rebind; only slot 0 is in use.
        switch (localFieldId) {
            case 0 :
                return onChangeUserinfo((com.veltera.baseim.model.UserInfo) object, fieldId);
        }
        return false;
    }
    /**
     * Each recognised fieldId maps to one bit. For example, fieldId 17 sets 0x4, which only the
     * 0x25 mask tests, so the next pass resets just the nickname.
     */
    private boolean onChangeUserinfo(com.veltera.baseim.model.UserInfo Userinfo, int fieldId) {
        // fieldId 0 marks the whole object. 3, 17, 11 and 20 set the icon, name, number and id
        // flags from the table. Unknown ids return false.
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
        boolean userinfoNumberIsEmpty = false;
        java.lang.String userinfoNumber = null;
        java.lang.String userinfoName = null;
        java.lang.String userinfoIcon = null;
        java.lang.String numberText = null;
        java.lang.String idText = null;
        java.lang.String userIdText = null;

        // 0x3f covers bits 0 to 5, every source bit; bits 6 and 7 are only ever set inside this
        // block.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x39 is userinfo, bits 0x8 and 0x10, and invalidate-all: the inputs to the user-id
            // text. Example: fieldId 20 sets 0x10, so this block runs while the name and icon
            // blocks are skipped.
            if ((dirtyFlags & 0x39L) != 0) {
                if (userinfo != null) {
                    // read userinfo.number
                    userinfoNumber = userinfo.getNumber();
                }
                // A null number counts as empty, so the ID text is shown.
                // read userinfo.number.isEmpty()
                userinfoNumberIsEmpty = userinfoNumber == null || userinfoNumber.isEmpty();
                // choose which text branch is evaluated below
                if (userinfoNumberIsEmpty) {
                        // Only one of 0x80 and 0x40 gets set, so only the chosen text is built
                        // below.
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // 0x25 is userinfo, bit 0x4 and invalidate-all; a null userinfo leaves the name null.
            if ((dirtyFlags & 0x25L) != 0) {
                if (userinfo != null) {
                    // read userinfo.name
                    userinfoName = userinfo.getName();
                }
            }
            if ((dirtyFlags & 0x23L) != 0) {
                if (userinfo != null) {
                    // read userinfo.icon
                    userinfoIcon = userinfo.getIcon();
                }
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Example: with number "12345" this is the app_name_num string followed by ": 12345".
            numberText = userId.getResources().getString(R.string.app_name_num) + ": " + userinfoNumber;
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Also reached for a null number, and so for a null userinfo, which gives "ID: null".
            idText = "ID: " + (userinfo != null ? userinfo.getId() : null);
        }
        // Same mask as the block that set bits 0x40 and 0x80, so userinfoNumberIsEmpty has always
        // been computed when it is read here.
        if ((dirtyFlags & 0x39L) != 0) {
            userIdText = userinfoNumberIsEmpty ? idText : numberText;
        }
        if ((dirtyFlags & 0x23L) != 0) {
            // Receives a null icon when userinfo is null.
            ImageUtil.loadImage(this.avatar, userinfoIcon);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nickname, userinfoName);
        }
        if ((dirtyFlags & 0x39L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userId, userIdText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userinfo
        flag 1 (0x2L): userinfo.icon
        flag 2 (0x4L): userinfo.name
        flags 3, 4 (0x8L, 0x10L): userinfo.number, userinfo.id
        flag 5 (0x20L): invalidate all
        flag 6 (0x40L): userinfo.number.isEmpty() == false
        flag 7 (0x80L): userinfo.number.isEmpty() == true
    flag mapping end*/
}
