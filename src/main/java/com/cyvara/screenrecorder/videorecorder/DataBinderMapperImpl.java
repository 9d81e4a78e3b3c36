/*
 * Data binding mapper for this module that binds no layouts of its own and hands all real work to
 * the two mappers from collectDependencies. Its layout tables are empty, so getDataBinder returns
 * null and getLayoutId returns 0 for every input. Only the table of binding ids to variable names
 * holds entries.
 */
package com.cyvara.screenrecorder.videorecorder;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Empty, so get returns 0 for every id and neither tag check can throw.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.calldorado.android.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A tag missing from the empty map falls back to 0.
    Integer layoutId = LayoutIds.byTag.get(tag);
    return layoutId != null ? layoutId.intValue() : 0;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if (views != null && views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Ids 0 to 3 resolve to names. SparseArray.get returns null for any other id.
    return BrNames.byId.get(id);
  }

  // Layout tag to layout id
  private static class LayoutIds {
    static final HashMap<String, Integer> byTag = new HashMap<>(0);
  }

  // Binding resource id to variable name
  private static class BrNames {
    static final SparseArray<String> byId = new SparseArray<>(4);

    static {
      byId.put(0, "_all");
      byId.put(1, "includingz");
      byId.put(2, "includus");
      byId.put(3, "onClickClass");
    }
  }
}
