/*
 * Turns an inflated view into its binding: getDataBinder maps the resource layout id to a local
 * case number, checks the view's tag against the expected "layout/<name>_0" string, and constructs
 * the matching Impl. getLayoutId runs the reverse way from tag to layout id, and
 * convertBrIdToString turns BR numbers back into names. collectDependencies adds the base
 * adapters' mapper so its bindings are found as well.
 */
package com.garrilix.answer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.databinding.DialogGameTaskBindingImpl;
import com.garrilix.answer.databinding.FragmentUserWalletBindingImpl;
import com.garrilix.answer.databinding.IncludeWalletTitleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Maps the answer module's layout ids to their binding classes (see com.garrilix.ylcd's). */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_DIALOGGAMETASK = 1;

  private static final int LAYOUT_FRAGMENTUSERWALLET = 2;

  private static final int LAYOUT_INCLUDEWALLETTITLE = 3;

  /**
   * Keyed by R.layout value; a missing key reads as 0, which is why the local numbers start at 1.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_game_task, LAYOUT_DIALOGGAMETASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_wallet, LAYOUT_FRAGMENTUSERWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_wallet_title, LAYOUT_INCLUDEWALLETTITLE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Example: a layout id not in the table gets 0 here, skips the block and returns null instead
    // of throwing.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout id with an untagged view is an error, not a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGGAMETASK: {
          // Any other tag, even with the right layout id, throws below.
          if ("layout/dialog_game_task_0".equals(tag)) {
            return new DialogGameTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_game_task is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERWALLET: {
          if ("layout/fragment_user_wallet_0".equals(tag)) {
            return new FragmentUserWalletBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_wallet is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEWALLETTITLE: {
          if ("layout/include_wallet_title_0".equals(tag)) {
            return new IncludeWalletTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_wallet_title is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This mapper never produces a binding for a multi-view root.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A tag not in the map, such as an unknown layout name, gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 5 give null, as SparseArray.get does for a missing key.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Listed so that layouts of the base adapters library can be resolved through this mapper too.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "clickHandler");
      sKeys.put(2, "presenter");
      sKeys.put(3, "resource");
      sKeys.put(4, "type");
      sKeys.put(5, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/dialog_game_task_0", R.layout.dialog_game_task);
      sKeys.put("layout/fragment_user_wallet_0", R.layout.fragment_user_wallet);
      sKeys.put("layout/include_wallet_title_0", R.layout.include_wallet_title);
    }
  }
}
