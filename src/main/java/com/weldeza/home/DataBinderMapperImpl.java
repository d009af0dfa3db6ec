package com.weldeza.home;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldeza.home.databinding.ActivityToolGuideBindingImpl;
import com.weldeza.home.databinding.ActivityToolHwMainBindingImpl;

import java.util.HashMap;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYTOOLGUIDE = 1;

  private static final int LAYOUT_ACTIVITYTOOLHWMAIN = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tool_guide, LAYOUT_ACTIVITYTOOLGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tool_hw_main, LAYOUT_ACTIVITYTOOLHWMAIN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYTOOLGUIDE: {
          if ("layout/activity_tool_guide_0".equals(tag)) {
            return new ActivityToolGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tool_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOOLHWMAIN: {
          if ("layout/activity_tool_hw_main_0".equals(tag)) {
            return new ActivityToolHwMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tool_hw_main is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/activity_tool_guide_0", R.layout.activity_tool_guide);
      sKeys.put("layout/activity_tool_hw_main_0", R.layout.activity_tool_hw_main);
    }
  }
}
