/*
 * Pushes a UserInfo's name, number, info and sex into four text views, and writes edits made in
 * the name and info views back into the object. Changes arrive through setUserInfo or, once the
 * object is registered, through onFieldChange. Each change sets bits in mDirtyFlags and asks for a
 * rebind. executeBindings later takes and clears those bits under the lock and refreshes only the
 * views whose masks they hit. The 0x20 bit, set by invalidateAll from the constructor, forces a
 * full first pass and is the only bit that installs the inverse text listeners.
 */
package com.veltera.im.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.veltera.im.R;

public class ActivityUpdateUserLayoutBindingImpl extends ActivityUpdateUserLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids fill slots 5 to 14 of the bindings array, while slots 0 to 4 hold the
        // root and the tagged text views that have no id, which gives the 15 slots passed to
        // mapBindings.
        sViewsWithIds.put(com.veltera.im.R.id.titlebar, 5);
        sViewsWithIds.put(com.veltera.im.R.id.icon_layout, 6);
        sViewsWithIds.put(com.veltera.im.R.id.icon, 7);
        sViewsWithIds.put(com.veltera.im.R.id.nickname_layout, 8);
        sViewsWithIds.put(com.veltera.im.R.id.id_layout, 9);
        sViewsWithIds.put(com.veltera.im.R.id.qr_code_layout, 10);
        sViewsWithIds.put(com.veltera.im.R.id.my_qr_code, 11);
        sViewsWithIds.put(com.veltera.im.R.id.initialLetter_layout, 12);
        sViewsWithIds.put(com.veltera.im.R.id.update_phone_layout, 13);
        sViewsWithIds.put(com.veltera.im.R.id.sex_layout, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // dirty flags; all set until the first rebind
    private long mDirtyFlags = -1L;

    public ActivityUpdateUserLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityUpdateUserLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed objects: only userInfo, tracked as local field 0. Each cast
        // index must match the slot given to that id in sViewsWithIds.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[14]
            , (com.hjq.bar.TitleBar) bindings[5]
            , (android.widget.LinearLayout) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag on each bound view once it has been looked up.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Schedules the first pass with the 0x20 bit, which every mask in executeBindings
        // includes, so all four views are written and the text listeners are added even before
        // setUserInfo is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, since 0x20 alone already selects every update,
                // including the one-time listener setup.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is waiting for executeBindings, which resets the field to
            // 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 26 is the userInfo variable, the same id setUserInfo announces through
        // notifyPropertyChanged; any other id returns false and changes nothing.
        if (26 == variableId) {
            setUserInfo((com.veltera.baseim.model.UserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserInfo(@Nullable com.veltera.baseim.model.UserInfo UserInfo) {
        // Moves the slot-0 observer onto the new object so that its later property changes reach
        // onFieldChange; with a null argument nothing stays observed.
        updateRegistration(0, UserInfo);
        this.mUserInfo = UserInfo;
        synchronized(this) {
            // Bit 0x1 is in every update mask, so a new object refreshes all four views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only registered object; returning true asks the library to schedule
        // a rebind, and false ignores the change.
        switch (localFieldId) {
            case 0 :
                return onChangeUserInfo((com.veltera.baseim.model.UserInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserInfo(com.veltera.baseim.model.UserInfo UserInfo, int fieldId) {
        // Property id 0 means the whole object changed, so it sets the same 0x1 bit as
        // setUserInfo. Each other id sets one bit for one property, and an unknown id returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 17) {
            // name
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 11) {
            // number
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 21) {
            // info
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 2) {
            // sex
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
            // Reading and zeroing the flags inside the lock means a change that lands during this
            // pass sets fresh bits and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userInfoName = null;
        int userInfoSex = 0;
        boolean userInfoSexInt1 = false;
        java.lang.String userInfoInfo = null;
        com.veltera.baseim.model.UserInfo userInfo = mUserInfo;
        java.lang.String userInfoStringSexNanJavaLangStringSexNv = null;
        java.lang.String userInfoNumber = null;

        // 0x3f covers bits 0 to 5, so no getter is called when none of the data or full-refresh
        // bits is set.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Each mask joins 0x1 (new object) and 0x20 (full refresh) with one property bit. For
            // example, a name change sets 0x2; 0x2 & 0x23 is nonzero but 0x2 & 0x25 is 0, so only
            // the name view is rewritten.
            if (((dirtyFlags & 0x23L) != 0)) {
                    if (userInfo != null) {
                        // read userInfo.name
                        userInfoName = userInfo.getName();
                    }
            }
            if (((dirtyFlags & 0x25L) != 0)) {
                    if (userInfo != null) {
                        // read userInfo.number
                        userInfoNumber = userInfo.getNumber();
                    }
            }
            if (((dirtyFlags & 0x29L) != 0)) {
                    if (userInfo != null) {
                        // read userInfo.info
                        userInfoInfo = userInfo.getInfo();
                    }
            }
            if ((dirtyFlags & 0x31L) != 0) {


                    // With a null userInfo the sex stays 0, so the test below is false and the
                    // sex_nv string is shown.
                    if (userInfo != null) {
                        // read userInfo.sex
                        userInfoSex = userInfo.getSex();
                    }


                    // read userInfo.sex == 1
                    userInfoSexInt1 = (userInfoSex) == (1);
                if((dirtyFlags & 0x31L) != 0) {
                    if(userInfoSexInt1) {
                            // These branch bits are set on the local copy only and are never
                            // stored back into mDirtyFlags.
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read userInfo.sex == 1 ? @string/sex_nan : @string/sex_nv
                    userInfoStringSexNanJavaLangStringSexNv = ((userInfoSexInt1) ? (mboundView4.getResources().getString(R.string.sex_nan)) : (mboundView4.getResources().getString(R.string.sex_nv)));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x23L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, userInfoName);
        }
        // Only invalidateAll sets 0x20, so the watchers are attached on the first pass and on any
        // later invalidateAll, but not on ordinary data changes.
        if ((dirtyFlags & 0x20L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // mboundView2 shows number but gets no text listener, so edits to it are not copied
            // back.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, userInfoNumber);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, userInfoInfo);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, userInfoStringSexNanJavaLangStringSexNv);
        }
    }
    // Listener Stub Implementations
    private android.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs when an edit of mboundView1's text is reported. It reads the text and calls setName
        // on the current userInfo, and drops the edit when userInfo is null.
        @Override
        public void onChange() {
            // Inverse of userInfo.name
            //         is userInfo.name = ((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // userInfo
            com.veltera.baseim.model.UserInfo userInfo = mUserInfo;
            // userInfo != null
            boolean userInfoJavaLangObjectNull = false;
            // userInfo != null
            userInfoJavaLangObjectNull = (userInfo) != (null);
            if (userInfoJavaLangObjectNull) {




                userInfo.setName(((java.lang.String) callbackArg_0));
            }
        }
    };
    private android.databinding.InverseBindingListener mboundView3androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Does the same write-back for mboundView3 through setInfo. mUserInfo is copied to a local
        // first, so the null check and the call see the same object.
        @Override
        public void onChange() {
            // Inverse of userInfo.info
            //         is userInfo.info = ((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // userInfo != null
            boolean userInfoJavaLangObjectNull = false;
            // userInfo
            com.veltera.baseim.model.UserInfo userInfo = mUserInfo;


            // userInfo != null
            userInfoJavaLangObjectNull = (userInfo) != (null);
            if (userInfoJavaLangObjectNull) {




                userInfo.setInfo(((java.lang.String) callbackArg_0));
            }
        }
    };

    /* flag mapping
        flag 0 (0x1L): userInfo
        flag 1 (0x2L): userInfo.name
        flag 2 (0x4L): userInfo.number
        flag 3 (0x8L): userInfo.info
        flag 4 (0x10L): userInfo.sex
        flag 5 (0x20L): null
        flag 6 (0x40L): userInfo.sex == 1 ? false
        flag 7 (0x80L): userInfo.sex == 1 ? true
    flag mapping end*/
}
