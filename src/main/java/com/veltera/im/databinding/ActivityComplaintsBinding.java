/*
 * Holds the complaint screen's title bar, text field and counter view, and creates or attaches the
 * binding for activity_complaints. The inflate overloads that omit a binding component pass
 * DataBindingUtil.getDefaultComponent(), and the short form also passes a null parent and
 * attachToRoot=false, so all of them end in the same DataBindingUtil.inflate call. bind is for a
 * view hierarchy already inflated from this layout.
 */
package com.veltera.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.veltera.im.R;

/**
 * View holder for activity_complaints: the complaint text and its length counter.
 */
public abstract class ActivityComplaintsBinding extends ViewDataBinding {
  @NonNull
  public final EditText content;

  @NonNull
  public final TextView textSum;

  @NonNull
  public final TitleBar titlebar;

  /**
   * Protected, so only a subclass that has found the three views in the tree can build it; the
   * fields are final and set once here.
   */
  protected ActivityComplaintsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      EditText content, TextView textSum, TitleBar titlebar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.textSum = textSum;
    this.titlebar = titlebar;
  }

  @NonNull
  public static ActivityComplaintsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityComplaintsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivityComplaintsBinding>inflate(inflater, R.layout.activity_complaints, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityComplaintsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityComplaintsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivityComplaintsBinding>inflate(inflater, R.layout.activity_complaints, null, false, bindingComponent);
  }

  public static ActivityComplaintsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of ViewDataBinding.bind to this type, which holds only when the view came
   * from activity_complaints.
   */
  public static ActivityComplaintsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityComplaintsBinding)bind(bindingComponent, view, R.layout.activity_complaints);
  }
}
