/*
 * Declares the typed handle for chat_edittext_layout: final public fields for its identified
 * views, three nested bindings for included layouts, and an observable Integer edit type. The
 * constructor stores each view and registers each nested binding with setContainedBinding.
 * setEditType is left to the subclass, which stores the value that getEditType reads back. The
 * static inflate and bind overloads create or attach the binding for that layout, using
 * DataBindingUtil's default component when none is given.
 */
package com.veltera.im.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ChatEdittextLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView editEmotion;
  @NonNull
  public final android.widget.RelativeLayout editInputLayout;
  @NonNull
  public final android.widget.ImageView editJianpan2;
  @NonNull
  public final android.widget.LinearLayout editLayout;
  @NonNull
  public final com.veltera.im.view.MsgEditText editTextInput;
  @NonNull
  public final android.widget.RelativeLayout editTypeLayout;
  @NonNull
  public final android.widget.ImageView editYuyin;
  @NonNull
  public final android.widget.LinearLayout emotionMessageLayout;
  @NonNull
  public final android.widget.LinearLayout emotionPanelLayout;
  /**
   * This is the binding of the included gift_content_layout, not a plain view; the views inside
   * that include are reached through its own fields.
   */
  @NonNull
  public final GiftContentLayoutBinding giftLayout;
  @NonNull
  public final android.widget.ImageView otherMessage;
  @NonNull
  public final android.widget.RelativeLayout otherPane2Layout;
  /**
   * pane1 and pane2 are nested bindings for the included sub_panel_content and merge_panel_content
   * layouts, not views.
   */
  @NonNull
  public final SubPanelContentBinding pane1;
  @NonNull
  public final MergePanelContentBinding pane2;
  @NonNull
  public final android.widget.LinearLayout paneLayout;
  @NonNull
  public final android.widget.TextView sendText;
  @NonNull
  public final com.veltera.im.view.AudioRecorderButton voiceText;
  @Bindable
  protected Integer mEditType;

  protected ChatEdittextLayoutBinding(android.databinding.DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, android.widget.ImageView editEmotion,
      android.widget.RelativeLayout editInputLayout, android.widget.ImageView editJianpan2,
      android.widget.LinearLayout editLayout, com.veltera.im.view.MsgEditText editTextInput,
      android.widget.RelativeLayout editTypeLayout, android.widget.ImageView editYuyin,
      android.widget.LinearLayout emotionMessageLayout,
      android.widget.LinearLayout emotionPanelLayout, GiftContentLayoutBinding giftLayout,
      android.widget.ImageView otherMessage, android.widget.RelativeLayout otherPane2Layout,
      SubPanelContentBinding pane1, MergePanelContentBinding pane2,
      android.widget.LinearLayout paneLayout, android.widget.TextView sendText,
      com.veltera.im.view.AudioRecorderButton voiceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editEmotion = editEmotion;
    this.editInputLayout = editInputLayout;
    this.editJianpan2 = editJianpan2;
    this.editLayout = editLayout;
    this.editTextInput = editTextInput;
    this.editTypeLayout = editTypeLayout;
    this.editYuyin = editYuyin;
    this.emotionMessageLayout = emotionMessageLayout;
    this.emotionPanelLayout = emotionPanelLayout;
    this.giftLayout = giftLayout;
    // Registering the nested binding sends its rebind requests through this binding, so the
    // include refreshes in the same pass as its parent.
    setContainedBinding(this.giftLayout);;
    this.otherMessage = otherMessage;
    this.otherPane2Layout = otherPane2Layout;
    this.pane1 = pane1;
    setContainedBinding(this.pane1);;
    this.pane2 = pane2;
    setContainedBinding(this.pane2);;
    this.paneLayout = paneLayout;
    this.sendText = sendText;
    this.voiceText = voiceText;
  }
  /**
   * An implementation must store the value in mEditType, because getEditType reads only that
   * field.
   */
  public abstract void setEditType(@Nullable Integer EditType);
  @Nullable
  public Integer getEditType() {
    return mEditType;
  }

  @NonNull
  public static ChatEdittextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChatEdittextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // With attachToRoot true, the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return android.databinding.DataBindingUtil.<ChatEdittextLayoutBinding>inflate(inflater, com.veltera.im.R.layout.chat_edittext_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ChatEdittextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChatEdittextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching; the caller must place the returned root view.
    return android.databinding.DataBindingUtil.<ChatEdittextLayoutBinding>inflate(inflater, com.veltera.im.R.layout.chat_edittext_layout, null, false, bindingComponent);
  }

  public static ChatEdittextLayoutBinding bind(@NonNull View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static ChatEdittextLayoutBinding bind(@NonNull View view,
      @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Expects the root of an inflated chat_edittext_layout; the result is cast to this type.
    return (ChatEdittextLayoutBinding)bind(bindingComponent, view, com.veltera.im.R.layout.chat_edittext_layout);
  }

}
