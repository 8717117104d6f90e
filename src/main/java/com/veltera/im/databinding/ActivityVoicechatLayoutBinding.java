/*
 * Holds typed references to the views of the voice-chat screen and creates this binding by
 * inflating activity_voicechat_layout or by attaching it to an existing view. A subclass passes
 * the views it found to the protected constructor, and the constructor stores them in final
 * fields. Each static inflate or bind method without a component argument hands on
 * DataBindingUtil's default component and then calls the overload that takes one.
 */
package com.veltera.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.veltera.im.R;

/**
 * The fields are final, so each one always points to the view handed to the constructor.
 */
public abstract class ActivityVoicechatLayoutBinding extends ViewDataBinding {

    @NonNull
    public final TextView answerStatus;

    @NonNull
    public final ImageView disconnectImg;

    @NonNull
    public final ImageView groupDisconnectImg;

    @NonNull
    public final LinearLayout groupLayout;

    @NonNull
    public final ImageView groupMuteImg;

    @NonNull
    public final ImageView groupSpeakerImg;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView microphoneImg;

    @NonNull
    public final LinearLayout receiveContainer;

    @NonNull
    public final RelativeLayout sendLayout;

    @NonNull
    public final ImageView speakerImg;

    @NonNull
    public final TitleBar titlebar;

    @NonNull
    public final RecyclerView userlisRl;

    /**
     * _localFieldCount is the number of observable slots passed to ViewDataBinding; each view
     * argument is stored unchanged in the field of the same name.
     */
    protected ActivityVoicechatLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView answerStatus, ImageView disconnectImg, ImageView groupDisconnectImg
        , LinearLayout groupLayout, ImageView groupMuteImg, ImageView groupSpeakerImg
        , ImageView imageView, ImageView microphoneImg, LinearLayout receiveContainer
        , RelativeLayout sendLayout, ImageView speakerImg, TitleBar titlebar
        , RecyclerView userlisRl
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.answerStatus = answerStatus;
        this.disconnectImg = disconnectImg;
        this.groupDisconnectImg = groupDisconnectImg;
        this.groupLayout = groupLayout;
        this.groupMuteImg = groupMuteImg;
        this.groupSpeakerImg = groupSpeakerImg;
        this.imageView = imageView;
        this.microphoneImg = microphoneImg;
        this.receiveContainer = receiveContainer;
        this.sendLayout = sendLayout;
        this.speakerImg = speakerImg;
        this.titlebar = titlebar;
        this.userlisRl = userlisRl;
    }

    @NonNull
    public static ActivityVoicechatLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so any custom binding adapters come from whatever
        // DataBindingUtil has set globally.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVoicechatLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates activity_voicechat_layout into the given parent; attachToRoot decides whether
        // the new view is added to that parent or only takes its layout parameters.
        return android.databinding.DataBindingUtil.<ActivityVoicechatLayoutBinding>inflate(inflater, R.layout.activity_voicechat_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityVoicechatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVoicechatLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy itself.
        return android.databinding.DataBindingUtil.<ActivityVoicechatLayoutBinding>inflate(inflater, R.layout.activity_voicechat_layout, null, false, bindingComponent);
    }

    public static ActivityVoicechatLayoutBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityVoicechatLayoutBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Binds to a view that was already inflated from activity_voicechat_layout; the cast
        // assumes the view came from that layout.
        return (ActivityVoicechatLayoutBinding)bind(bindingComponent, view, R.layout.activity_voicechat_layout);
    }
}
