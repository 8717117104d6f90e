/*
 * Binds a UserInfo model to the views of the user-info screen and refreshes only the views whose
 * source fields changed. setUserInfo stores the model and registers an observer on it, and the
 * model's property changes then reach onFieldChange. Each change sets a bit in mDirtyFlags, and
 * requestRebind later runs executeBindings. executeBindings takes and clears the bits under a
 * lock, recomputes the values whose masks match, and writes them to the matching views. Every mask
 * includes bit 0x1 (the whole object) and bit 0x100 (full invalidation), so either bit refreshes
 * every bound view.
 */
package com.veltera.im.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.veltera.im.R;

public class ActivityUserInfoLayoutBindingImpl extends ActivityUserInfoLayoutBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids that carry no binding expression to fixed slots 10–26 of the bindings
        // array. Slots 0–9 are filled from the tagged views whose values are bound in
        // executeBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titlebar, 10);
        sViewsWithIds.put(R.id.view_layout, 11);
        sViewsWithIds.put(R.id.user_layout, 12);
        sViewsWithIds.put(R.id.Nickname_layout, 13);
        sViewsWithIds.put(R.id.setNickname, 14);
        sViewsWithIds.put(R.id.live_view, 15);
        sViewsWithIds.put(R.id.inviter_layout, 16);
        sViewsWithIds.put(R.id.inviter, 17);
        sViewsWithIds.put(R.id.send_news, 18);
        sViewsWithIds.put(R.id.send_voice, 19);
        sViewsWithIds.put(R.id.add_layout, 20);
        sViewsWithIds.put(R.id.add, 21);
        sViewsWithIds.put(R.id.consent_layout, 22);
        sViewsWithIds.put(R.id.voice_video_rl, 23);
        sViewsWithIds.put(R.id.voice_tv, 24);
        sViewsWithIds.put(R.id.video_tv, 25);
        sViewsWithIds.put(R.id.cancel, 26);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * mboundView5 and mboundView6 are reachable only through this class, and both of them show the
     * phone value.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    /**
     * mapBindings walks the view tree under root and fills a 27-slot array, using sViewsWithIds
     * for slots 10–26. The private constructor then takes each view out of that array by index.
     */
    public ActivityUserInfoLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityUserInfoLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 is the one setUserInfo registers the
        // model in. Each cast must match the view's type in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (com.hjq.bar.TitleBar) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[24]
            , (android.widget.RelativeLayout) bindings[23]
            );
        // Clears the tags that the bound views carried for mapBindings.
        this.autograph.setTag(null);
        this.avatar.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.name.setTag(null);
        this.nickname.setTag(null);
        this.sendLayout.setTag(null);
        this.sex.setTag(null);
        this.userId.setTag(null);
        setRootTag(root);
        // Starts with a full rebind so that every view gets a value, even before any model is set.
        invalidateAll();
    }

    /**
     * Replaces every bit with 0x100, which every mask in executeBindings contains, so the next
     * pass rewrites all bound views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Stays true from any flag change until executeBindings takes the bits and sets mDirtyFlags to
     * zero.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 26 (userInfo) is accepted; any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 26: userInfo
        if (26 == variableId) {
            setUserInfo((com.veltera.baseim.model.UserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration moves the slot-0 observer from the previous model to this one, so the new
     * model's property changes arrive in onFieldChange. A null model is allowed. Bit 0x1 is in
     * every mask, so setting a new model refreshes the whole screen.
     */
    @Override
    public void setUserInfo(@Nullable com.veltera.baseim.model.UserInfo UserInfo) {
        updateRegistration(0, UserInfo);
        this.mUserInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot, so every other slot returns false and triggers no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeUserInfo((com.veltera.baseim.model.UserInfo) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property id into a single dirty bit and returns true to ask for a rebind; an unknown
     * property id returns false. For example, an icon change (id 3) sets 0x2, which only mask
     * 0x103 contains, so only the avatar is reloaded.
     */
    private boolean onChangeUserInfo(com.veltera.baseim.model.UserInfo UserInfo, int fieldId) {
        // whole object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // userInfo.icon
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // userInfo.sex
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // userInfo.name
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // userInfo.id
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // userInfo.phone
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // userInfo.info
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // userInfo.friends
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the flags and clears them under the lock, so a change made while
        // this pass runs is kept for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.veltera.baseim.model.UserInfo userInfo = mUserInfo;
        java.lang.String userInfoUserName = null;
        java.lang.String userInfoIcon = null;
        java.lang.String idText = null;
        java.lang.String userIdText = null;
        java.lang.String nameText = null;
        boolean userInfoFriendsInt1 = false;
        boolean userInfoUserNameIsEmpty = false;
        java.lang.String userInfoInfo = null;
        java.lang.String userInfoPhone = null;
        boolean userInfoSexInt1 = false;
        int sendLayoutVisibility = 0;
        java.lang.String sexText = null;
        android.graphics.drawable.Drawable nicknameIcManIcWomanDrawable = null;

        // 0x1ff covers bits 0–8, which are the only bits set outside this method; bits above them
        // are set further down in this method.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Mask 0x109 means the model, its name, or a full invalidation. With a null model,
            // string concatenation makes the text end in "null".
            if ((dirtyFlags & 0x109L) != 0) {

                    // read "昵称: " + userInfo.name
                    nameText = "昵称: " + ((userInfo != null) ? userInfo.getName() : null);
            }
            if ((dirtyFlags & 0x121L) != 0) {

                    // read userInfo.phone
                    userInfoPhone = ((userInfo != null) ? userInfo.getPhone() : null);
            }
            if ((dirtyFlags & 0x103L) != 0) {

                    // read userInfo.icon
                    userInfoIcon = ((userInfo != null) ? userInfo.getIcon() : null);
            }
            // Under mask 0x111, userName is also read when only the id changed, because the same
            // text shows either userName or id. A null userName counts as not empty.
            if ((dirtyFlags & 0x111L) != 0) {

                    // read userInfo.userName
                    userInfoUserName = ((userInfo != null) ? userInfo.getUserName() : null);
                    // read userInfo.userName.isEmpty(), false when userName is null
                    userInfoUserNameIsEmpty = (userInfoUserName != null) ? userInfoUserName.isEmpty() : false;
                // Sets 0x400 to build the id text when userName is empty, and 0x200 to build the
                // userName text otherwise.
                if((dirtyFlags & 0x111L) != 0) {
                    if(userInfoUserNameIsEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
            // friends == 1 makes sendLayout VISIBLE, and any other value makes it GONE. A null
            // model reads as 0, so its sendLayout is GONE.
            if ((dirtyFlags & 0x181L) != 0) {

                    // read (userInfo.friends) == (1)
                    userInfoFriendsInt1 = (((userInfo != null) ? userInfo.getFriends() : 0)) == (1);
                if((dirtyFlags & 0x181L) != 0) {
                    if(userInfoFriendsInt1) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read ((userInfo.friends) == (1)) ? (View.VISIBLE) : (View.GONE)
                    sendLayoutVisibility = ((userInfoFriendsInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x141L) != 0) {

                    // read userInfo.info
                    userInfoInfo = ((userInfo != null) ? userInfo.getInfo() : null);
            }
            // sex == 1 picks the ic_man drawable and the sex_nan string. Any other value,
            // including 0 for a null model, picks ic_woman and sex_nv.
            if ((dirtyFlags & 0x105L) != 0) {

                    // read (userInfo.sex) == (1)
                    userInfoSexInt1 = (((userInfo != null) ? userInfo.getSex() : 0)) == (1);
                if((dirtyFlags & 0x105L) != 0) {
                    if(userInfoSexInt1) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read (userInfoSexInt1) ? (R.drawable.ic_man) : (R.drawable.ic_woman)
                    nicknameIcManIcWomanDrawable = ((userInfoSexInt1) ? (getDrawableFromResource(nickname, R.drawable.ic_man)) : (getDrawableFromResource(nickname, R.drawable.ic_woman)));


                    // read (userInfoSexInt1) ? (sex.getResources().getString(R.string.sex_nan)) : (sex.getResources().getString(R.string.sex_nv))
                    sexText = ((userInfoSexInt1) ? (sex.getResources().getString(R.string.sex_nan)) : (sex.getResources().getString(R.string.sex_nv)));
            }
        }
        // For example, userName "bob" gives the app_name_num text followed by ": bob". A null
        // model also takes this branch and gives ": null".
        if ((dirtyFlags & 0x200L) != 0) {

                // read userId.getResources().getString(R.string.app_name_num) + ": " + userInfo.userName
                userIdText = userId.getResources().getString(R.string.app_name_num) + ": " + userInfoUserName;
        }
        // Built only when userName is empty, which needs a userInfo; a null id reads "ID: null".
        if ((dirtyFlags & 0x400L) != 0) {

                // read "ID: " + userInfo.id
                idText = "ID: " + ((userInfo != null) ? userInfo.getId() : null);
        }

        // Picks between the two texts built above. For example, userName "" with id 42 gives "ID:
        // 42".
        if ((dirtyFlags & 0x111L) != 0) {

                // read userInfo.userName.isEmpty() ? ("ID: " + userInfo.id) : (app_name_num + ": " + userInfo.userName)
                userIdText = ((userInfoUserNameIsEmpty) ? (idText) : (userIdText));
        }

        // Each view is written only when its own mask matched, so a phone-only change (0x20)
        // writes only mboundView5 and mboundView6.
        if ((dirtyFlags & 0x141L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.autograph, userInfoInfo);
        }
        if ((dirtyFlags & 0x103L) != 0) {

            // The avatar is loaded through ImageUtil.loadImage from the icon string, which is null
            // when the model is null.
            com.veltera.im.utils.ImageUtil.loadImage(this.avatar, userInfoIcon);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            // Both views get the same phone value.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, userInfoPhone);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, userInfoPhone);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.name, nameText);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            // The drawable on the right of nickname and the sex text share mask 0x105, so they
            // always change together.
            android.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.nickname, nicknameIcManIcWomanDrawable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.sex, sexText);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.sendLayout.setVisibility(sendLayoutVisibility);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.userId, userIdText);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userInfo
        flag 1 (0x2L): userInfo.icon
        flag 2 (0x4L): userInfo.sex
        flag 3 (0x8L): userInfo.name
        flag 4 (0x10L): userInfo.id
        flag 5 (0x20L): userInfo.phone
        flag 6 (0x40L): userInfo.info
        flag 7 (0x80L): userInfo.friends
        flag 8 (0x100L): null
        flag 9 (0x200L): userInfo.userName.isEmpty() is false
        flag 10 (0x400L): userInfo.userName.isEmpty() is true
        flag 11 (0x800L): (userInfo.friends) == (1) is false
        flag 12 (0x1000L): (userInfo.friends) == (1) is true
        flag 13 (0x2000L): (userInfo.sex) == (1) is false, drawable
        flag 14 (0x4000L): (userInfo.sex) == (1) is true, drawable
        flag 15 (0x8000L): (userInfo.sex) == (1) is false, string
        flag 16 (0x10000L): (userInfo.sex) == (1) is true, string
    flag mapping end*/
}
