/*
 * Holds ivEmpty, rvRecords, titleBar and tvEmpty from the fragment_tool_charge_history layout as
 * final fields, so callers reach the RecyclerView and the ivEmpty and tvEmpty views without
 * looking them up. There is no bindable variable. The protected constructor sets the fields once,
 * and a concrete subclass calls it with views it has mapped. inflate returns such a subclass
 * through ViewDataBinding.inflateInternal.
 */
package com.garrilix.ylcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.garrilix.ylcd.R;

public abstract class FragmentToolChargeHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final RecyclerView rvRecords;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvEmpty;

  protected FragmentToolChargeHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivEmpty, RecyclerView rvRecords, TitleBar titleBar,
      TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEmpty = ivEmpty;
    this.rvRecords = rvRecords;
    this.titleBar = titleBar;
    this.tvEmpty = tvEmpty;
  }

  @NonNull
  public static FragmentToolChargeHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the overload below with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentToolChargeHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentToolChargeHistoryBinding>inflateInternal(inflater, R.layout.fragment_tool_charge_history, root, attachToRoot, component);
  }
}
