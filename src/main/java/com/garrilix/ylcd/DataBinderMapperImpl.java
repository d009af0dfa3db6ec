/*
 * Maps this module's eight layout resources to their generated binding classes and back.
 * getDataBinder turns an R.layout id into a local index from 1 to 8, then checks the root view's
 * tag before building the binding. getLayoutId does the reverse lookup, from tag to resource id.
 * convertBrIdToString names binding variable ids. collectDependencies supplies the mappers of six
 * libraries so their layouts can be resolved as well.
 */
package com.garrilix.ylcd;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.ylcd.databinding.FragmentToolChargeAnimBindingImpl;
import com.garrilix.ylcd.databinding.FragmentToolChargeCheckBindingImpl;
import com.garrilix.ylcd.databinding.FragmentToolChargeGifPreviewBindingImpl;
import com.garrilix.ylcd.databinding.FragmentToolChargeHistoryBindingImpl;
import com.garrilix.ylcd.databinding.FragmentToolChargingStationBindingImpl;
import com.garrilix.ylcd.databinding.FragmentToolHomeBindingImpl;
import com.garrilix.ylcd.databinding.ItemRecordRootBindingImpl;
import com.garrilix.ylcd.databinding.ItemRecordTimeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout is not one of these.
   */
  private static final int LAYOUT_FRAGMENTTOOLCHARGEANIM = 1;

  private static final int LAYOUT_FRAGMENTTOOLCHARGECHECK = 2;

  private static final int LAYOUT_FRAGMENTTOOLCHARGEGIFPREVIEW = 3;

  private static final int LAYOUT_FRAGMENTTOOLCHARGEHISTORY = 4;

  private static final int LAYOUT_FRAGMENTTOOLCHARGINGSTATION = 5;

  private static final int LAYOUT_FRAGMENTTOOLHOME = 6;

  private static final int LAYOUT_ITEMRECORDROOT = 7;

  private static final int LAYOUT_ITEMRECORDTIME = 8;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tool_charge_anim, LAYOUT_FRAGMENTTOOLCHARGEANIM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tool_charge_check, LAYOUT_FRAGMENTTOOLCHARGECHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tool_charge_gif_preview, LAYOUT_FRAGMENTTOOLCHARGEGIFPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tool_charge_history, LAYOUT_FRAGMENTTOOLCHARGEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tool_charging_station, LAYOUT_FRAGMENTTOOLCHARGINGSTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tool_home, LAYOUT_FRAGMENTTOOLHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_record_root, LAYOUT_ITEMRECORDROOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_record_time, LAYOUT_ITEMRECORDTIME);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_tool_home yields 6, and a layout from another module yields
    // 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout not in the table falls through to return null, so this mapper builds nothing for
    // it.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Binding depends on the tag, so an untagged root view is treated as an error rather than
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTTOOLCHARGEANIM: {
          // A known layout id with any other tag, such as one from a different layout, throws
          // IllegalArgumentException naming the received tag.
          if ("layout/fragment_tool_charge_anim_0".equals(tag)) {
            return new FragmentToolChargeAnimBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tool_charge_anim is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOOLCHARGECHECK: {
          if ("layout/fragment_tool_charge_check_0".equals(tag)) {
            return new FragmentToolChargeCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tool_charge_check is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOOLCHARGEGIFPREVIEW: {
          if ("layout/fragment_tool_charge_gif_preview_0".equals(tag)) {
            return new FragmentToolChargeGifPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tool_charge_gif_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOOLCHARGEHISTORY: {
          if ("layout/fragment_tool_charge_history_0".equals(tag)) {
            return new FragmentToolChargeHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tool_charge_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOOLCHARGINGSTATION: {
          if ("layout/fragment_tool_charging_station_0".equals(tag)) {
            return new FragmentToolChargingStationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tool_charging_station is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOOLHOME: {
          if ("layout/fragment_tool_home_0".equals(tag)) {
            return new FragmentToolHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tool_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECORDROOT: {
          if ("layout/item_record_root_0".equals(tag)) {
            return new ItemRecordRootBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_record_root is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECORDTIME: {
          if ("layout/item_record_time_0".equals(tag)) {
            return new ItemRecordTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_record_time is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array of root views yields null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout this only requires the first view to be tagged, and it still returns
    // null, since no case builds a binding from several root views.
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
    // A null tag maps to 0, the same value returned for an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Checking for null before unboxing avoids a NullPointerException for tags not in the map.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside the table, for example 11.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 6 matches the six library mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.common.setting.DataBinderMapperImpl());
    result.add(new com.example.library_mvvm.DataBinderMapperImpl());
    result.add(new com.garrilix.common.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Keys 0 to 10 name binding variables, with 0 reserved for "_all"; the array grows past its
     * initial capacity as entries are added.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "callback");
      sKeys.put(2, "click");
      sKeys.put(3, "controller");
      sKeys.put(4, "ctrl");
      sKeys.put(5, "errorDescription");
      sKeys.put(6, "resource");
      sKeys.put(7, "type");
      sKeys.put(8, "vm");
      sKeys.put(9, "autoStarter");
      sKeys.put(10, "clickProxy");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tags getDataBinder accepts and values the resource ids, so this reverses
     * the tag check for each of the eight layouts.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/fragment_tool_charge_anim_0", R.layout.fragment_tool_charge_anim);
      sKeys.put("layout/fragment_tool_charge_check_0", R.layout.fragment_tool_charge_check);
      sKeys.put("layout/fragment_tool_charge_gif_preview_0", R.layout.fragment_tool_charge_gif_preview);
      sKeys.put("layout/fragment_tool_charge_history_0", R.layout.fragment_tool_charge_history);
      sKeys.put("layout/fragment_tool_charging_station_0", R.layout.fragment_tool_charging_station);
      sKeys.put("layout/fragment_tool_home_0", R.layout.fragment_tool_home);
      sKeys.put("layout/item_record_root_0", R.layout.item_record_root);
      sKeys.put("layout/item_record_time_0", R.layout.item_record_time);
    }
  }
}
