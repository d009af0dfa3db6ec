/*
 * Maps this module's seven data-bound layouts to their binding classes. getDataBinder turns a
 * layout resource id into a local index, checks the root view's tag and builds the matching
 * binding. getLayoutId and convertBrIdToString do the reverse lookups, from a tag and from a
 * variable id. Layouts not listed here yield null or 0, and collectDependencies names the mapper
 * that handles the base adapters. The four tables, the index constants, BR and the binding classes
 * must stay in step.
 */
package com.garrilix.walk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.databinding.FragmentWallpaperDetailBindingImpl;
import com.garrilix.walk.databinding.DialogTargetWithdrawBindingImpl;
import com.garrilix.walk.databinding.FragmentAnswerPicGuessIdiomBindingImpl;
import com.garrilix.walk.databinding.LayoutRewardTopBarBindingImpl;
import com.garrilix.walk.databinding.ItemAppFlowBindingImpl;
import com.garrilix.walk.databinding.MainChargeItemLayoutBindingImpl;
import com.garrilix.walk.databinding.SplashViewLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, which
   * getDataBinder reads as a layout that is not this module's.
   */
  private static final int LAYOUT_SPLASHVIEWLAYOUT = 1;

  private static final int LAYOUT_MAINCHARGEITEMLAYOUT = 2;

  private static final int LAYOUT_ITEMAPPFLOW = 3;

  private static final int LAYOUT_DIALOGTARGETWITHDRAW = 4;

  private static final int LAYOUT_FRAGMENTWALLPAPERDETAIL = 5;

  private static final int LAYOUT_FRAGMENTANSWERPICGUESSIDIOM = 6;

  private static final int LAYOUT_LAYOUTREWARDTOPBAR = 7;

  /**
   * Resource id to local index; the capacity is only a starting size, and the array grows as the
   * static block fills it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.splash_view_layout, LAYOUT_SPLASHVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_charge_item_layout, LAYOUT_MAINCHARGEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_app_flow, LAYOUT_ITEMAPPFLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_target_withdraw, LAYOUT_DIALOGTARGETWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallpaper_detail, LAYOUT_FRAGMENTWALLPAPERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_answer_pic_guess_idiom, LAYOUT_FRAGMENTANSWERPICGUESSIDIOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_reward_top_bar, LAYOUT_LAYOUTREWARDTOPBAR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // E.g. the id of fragment_wallpaper_detail gives 5 and reaches that case; an id from another
    // module gives 0 and skips to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A missing tag and a mismatched tag both throw, so a view whose tag was changed or cleared
      // cannot be bound.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_SPLASHVIEWLAYOUT: {
          // A tag of another type or text falls to the IllegalArgumentException below, which names
          // the tag it received.
          if ("layout/splash_view_layout_0".equals(tag)) {
            return new SplashViewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for splash_view_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINCHARGEITEMLAYOUT: {
          if ("layout/main_charge_item_layout_0".equals(tag)) {
            return new MainChargeItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_charge_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAPPFLOW: {
          if ("layout/item_app_flow_0".equals(tag)) {
            return new ItemAppFlowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_app_flow is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTARGETWITHDRAW: {
          if ("layout/dialog_target_withdraw_0".equals(tag)) {
            return new DialogTargetWithdrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_target_withdraw is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLPAPERDETAIL: {
          if ("layout/fragment_wallpaper_detail_0".equals(tag)) {
            return new FragmentWallpaperDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallpaper_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTANSWERPICGUESSIDIOM: {
          if ("layout/fragment_answer_pic_guess_idiom_0".equals(tag)) {
            return new FragmentAnswerPicGuessIdiomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_answer_pic_guess_idiom is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREWARDTOPBAR: {
          if ("layout/layout_reward_top_bar_0".equals(tag)) {
            return new LayoutRewardTopBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_reward_top_bar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids not in the lookup, since every listed index returns or throws in its
    // case.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty view array gives null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No case builds a binding here, so even a listed layout with a valid tag gets null from this
    // form.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reverse of the tag check: tag text to resource id, with 0 for a null or unknown tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 4.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper is listed so the binding system also consults it for layouts and
    // ids not found here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The ids 0 to 4 here must equal the BR constants, or names and ids would disagree.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "handler");
      sKeys.put(2, "click");
      sKeys.put(3, "viewModel");
      sKeys.put(4, "vm");
    }
  }

  /**
   * Tag to resource id, the inverse of the tag check in getDataBinder; the same tag strings appear
   * in both places.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/splash_view_layout_0", R.layout.splash_view_layout);
      sKeys.put("layout/main_charge_item_layout_0", R.layout.main_charge_item_layout);
      sKeys.put("layout/item_app_flow_0", R.layout.item_app_flow);
      sKeys.put("layout/dialog_target_withdraw_0", R.layout.dialog_target_withdraw);
      sKeys.put("layout/fragment_wallpaper_detail_0", R.layout.fragment_wallpaper_detail);
      sKeys.put("layout/fragment_answer_pic_guess_idiom_0", R.layout.fragment_answer_pic_guess_idiom);
      sKeys.put("layout/layout_reward_top_bar_0", R.layout.layout_reward_top_bar);
    }
  }
}
