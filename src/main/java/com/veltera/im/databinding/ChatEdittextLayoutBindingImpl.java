/*
 * Concrete binding for chat_edittext_layout that maps 18 slots, three of which hold nested
 * bindings of included layouts. The include table and the id table fix each slot, mapBindings
 * fills the array, and the constructor passes slots to the parent in its parameter order.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings all forward to pane1,
 * pane2 and giftLayout. A change reported by a nested binding sets that include's own dirty bit
 * through onFieldChange.
 */
package com.veltera.im.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.veltera.im.R;

public class ChatEdittextLayoutBindingImpl extends ChatEdittextLayoutBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 5 are found through layout tags and slots 6 to 17 through view ids. Slot 2,
        // the otherPane2Layout container, holds the merge_panel_content include at slot 4 and
        // gift_content_layout at slot 5. Slot 1, the emotionPanelLayout container, holds
        // sub_panel_content at slot 3.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(2, 
            new String[] {"merge_panel_content", "gift_content_layout"},
            new int[] {4, 5},
            new int[] {com.veltera.im.R.layout.merge_panel_content,
                com.veltera.im.R.layout.gift_content_layout});
        sIncludes.setIncludes(1, 
            new String[] {"sub_panel_content"},
            new int[] {3},
            new int[] {com.veltera.im.R.layout.sub_panel_content});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.edit_layout, 6);
        sViewsWithIds.put(R.id.edit_type_layout, 7);
        sViewsWithIds.put(R.id.edit_yuyin, 8);
        sViewsWithIds.put(R.id.edit_input_layout, 9);
        sViewsWithIds.put(R.id.edit_text_input, 10);
        sViewsWithIds.put(R.id.voice_text, 11);
        sViewsWithIds.put(R.id.emotion_message_layout, 12);
        sViewsWithIds.put(R.id.edit_emotion, 13);
        sViewsWithIds.put(R.id.edit_jianpan2, 14);
        sViewsWithIds.put(R.id.other_message, 15);
        sViewsWithIds.put(R.id.sendText, 16);
        sViewsWithIds.put(R.id.pane_layout, 17);
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ChatEdittextLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ChatEdittextLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields: 0 for giftLayout, 1 for pane1 and 2 for
        // pane2, matching the cases onFieldChange switches on.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[6]
            , (com.veltera.im.view.MsgEditText) bindings[10]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[1]
            , (com.veltera.im.databinding.GiftContentLayoutBinding) bindings[5]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.veltera.im.databinding.SubPanelContentBinding) bindings[3]
            , (com.veltera.im.databinding.MergePanelContentBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (com.veltera.im.view.AudioRecorderButton) bindings[11]
            );
        // Containers 1 and 2 and the root were located by tag, so their tags are cleared once
        // mapping is done.
        this.emotionPanelLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.otherPane2Layout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 marks a full refresh and is kept apart from the per-include bits 0x1, 0x2
                // and 0x4 set by the onChange methods.
                mDirtyFlags = 0x10L;
        }
        // Each nested binding is invalidated before requestRebind, so the next pass also refreshes
        // the included layouts.
        pane1.invalidateAll();
        pane2.invalidateAll();
        giftLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after this binding's own flags, so pending work in any include counts. For
        // example, own flags 0 with pane2 pending still gives true.
        if (pane1.hasPendingBindings()) {
            return true;
        }
        if (pane2.hasPendingBindings()) {
            return true;
        }
        if (giftLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the editType id is accepted. Any other id returns false and leaves mEditType
        // unchanged, and a non-Integer value fails the cast below.
        switch(variableId) {
            // editType
            case 33 :
                setEditType((Integer) variable);
                variableSet= true;
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    public void setEditType(@Nullable Integer EditType) {
        this.mEditType = EditType;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that observable data inside the includes follows the same lifecycle owner
        // as this binding.
        pane1.setLifecycleOwner(lifecycleOwner);
        pane2.setLifecycleOwner(lifecycleOwner);
        giftLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGiftLayout((com.veltera.im.databinding.GiftContentLayoutBinding) object, fieldId);
            case 1 :
                return onChangePane1((com.veltera.im.databinding.SubPanelContentBinding) object, fieldId);
            case 2 :
                return onChangePane2((com.veltera.im.databinding.MergePanelContentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGiftLayout(com.veltera.im.databinding.GiftContentLayoutBinding GiftLayout, int fieldId) {
        // fieldId 0 is the library's id for a change to the whole object. Any other field id is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 records a giftLayout change, while pane1 uses 0x2 and pane2 uses
                    // 0x4. Bits combine with OR, so changes in both panes give 0x6.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePane1(com.veltera.im.databinding.SubPanelContentBinding Pane1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePane2(com.veltera.im.databinding.MergePanelContentBinding Pane2, int fieldId) {
        if (fieldId == 0) {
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
        // Runs the nested bindings now, in the order pane1, pane2, giftLayout, instead of waiting
        // for their own scheduled passes.
        executeBindingsOn(pane1);
        executeBindingsOn(pane2);
        executeBindingsOn(giftLayout);
    }
}
