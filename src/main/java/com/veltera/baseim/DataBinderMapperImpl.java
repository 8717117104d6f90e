package com.veltera.baseim;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.view.View;

/**
 * Mapper of the IM library module. The module has no binding layouts, so it answers every layout
 * with null or 0; it names the bindable ids its models fire (BR), which are the app's ids.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      sKeys.put(0, "_all");
      sKeys.put(BR.icon, "icon");
      sKeys.put(BR.remark, "remark");
      sKeys.put(BR.check, "check");
      sKeys.put(BR.type, "type");
      sKeys.put(BR.friends, "friends");
      sKeys.put(BR.phone, "phone");
      sKeys.put(BR.name, "name");
      sKeys.put(BR.id, "id");
      sKeys.put(BR.info, "info");
    }
  }
}
