/*
 * Holds typed references to five views of item_hongbao_receive_list. It offers factories that
 * either inflate that layout or attach a binding to a view already inflated from it. No bindable
 * variable is declared; the fields expose the views as they were found in the layout. The
 * overloads without a component argument delegate to the ones that take one, passing
 * DataBindingUtil.getDefaultComponent().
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
import android.widget.ImageView;
import android.widget.TextView;

import com.veltera.im.R;

public abstract class ItemHongbaoReceiveListBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountTv;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView best;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView receiveTimeTv;

  protected ItemHongbaoReceiveListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView amountTv, ImageView avatarImage, TextView best, TextView nameTv, TextView receiveTimeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountTv = amountTv;
    this.avatarImage = avatarImage;
    this.best = best;
    this.nameTv = nameTv;
    this.receiveTimeTv = receiveTimeTv;
  }

  @NonNull
  public static ItemHongbaoReceiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns what DataBindingUtil.inflate builds for this layout id, typed as this class.
   * attachToRoot decides whether the new view is added to root.
   */
  @NonNull
  public static ItemHongbaoReceiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ItemHongbaoReceiveListBinding>inflate(inflater, R.layout.item_hongbao_receive_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemHongbaoReceiveListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the new row is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHongbaoReceiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ItemHongbaoReceiveListBinding>inflate(inflater, R.layout.item_hongbao_receive_list, null, false, bindingComponent);
  }

  public static ItemHongbaoReceiveListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up the binding for a view already inflated from this layout id and casts it.
   */
  public static ItemHongbaoReceiveListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemHongbaoReceiveListBinding)bind(bindingComponent, view, R.layout.item_hongbao_receive_list);
  }
}
