/*
 * Resolves a layout id and an inflated root view to the matching binding for the three dialog
 * layouts listed here. getDataBinder turns the layout id into a small local constant, checks the
 * root's tag against the expected string and constructs the Impl class; unknown layouts give null.
 * getLayoutId and convertBrIdToString handle the reverse lookups, and collectDependencies adds the
 * library mapper for layouts this one does not list.
 */
package com.ralrolio.common_business;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrolio.common_business.databinding.DialogNineLotteryCloseBindingImpl;
import com.ralrolio.common_business.databinding.DialogNineWithdrawSuccessBindingImpl;
import com.ralrolio.common_business.databinding.DialogRedWithdrawBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_DIALOGNINELOTTERYCLOSE = 1;

  private static final int LAYOUT_DIALOGNINEWITHDRAWSUCCESS = 2;

  private static final int LAYOUT_DIALOGREDWITHDRAW = 3;

  /**
   * Maps each layout id to 1, 2 or 3. SparseIntArray.get returns 0 for an id that is not listed,
   * and the > 0 test below treats that as not handled.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_nine_lottery_close, LAYOUT_DIALOGNINELOTTERYCLOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_nine_withdraw_success, LAYOUT_DIALOGNINEWITHDRAWSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_red_withdraw, LAYOUT_DIALOGREDWITHDRAW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A root without a tag cannot be matched to a binding, so this fails loudly instead of
        // returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGNINELOTTERYCLOSE: {
          if ("layout/dialog_nine_lottery_close_0".equals(tag)) {
            return new DialogNineLotteryCloseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_nine_lottery_close is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNINEWITHDRAWSUCCESS: {
          if ("layout/dialog_nine_withdraw_success_0".equals(tag)) {
            return new DialogNineWithdrawSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_nine_withdraw_success is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREDWITHDRAW: {
          // For example, layoutId dialog_red_withdraw looks up 3, and only a root tagged
          // "layout/dialog_red_withdraw_0" yields DialogRedWithdrawBindingImpl; any other tag
          // throws.
          if ("layout/dialog_red_withdraw_0".equals(tag)) {
            return new DialogRedWithdrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_red_withdraw is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper does not handle the layout.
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
    // Even a tagged set of views returns null, since this mapper builds none of its bindings from
    // several roots.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null or unknown tags give 0, meaning no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for any id other than 0.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adds the androidx base adapters mapper so that the bindings it knows are also found.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * These nested holders are initialized on first access, so their tables are built only when a
   * reverse lookup is first requested.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/dialog_nine_lottery_close_0", R.layout.dialog_nine_lottery_close);
      sKeys.put("layout/dialog_nine_withdraw_success_0", R.layout.dialog_nine_withdraw_success);
      sKeys.put("layout/dialog_red_withdraw_0", R.layout.dialog_red_withdraw);
    }
  }
}
