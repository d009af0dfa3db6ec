/*
 * Holds a typed reference to the record layout's single ShapeRecyclerView and creates instances
 * from R.layout.item_record_root. The layout declares no bindable variable, so the class offers no
 * setter. Its factories only inflate or wrap the layout, through ViewDataBinding, and return the
 * concrete subclass that supplies rvData.
 */
package com.garrilix.ylcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeRecyclerView;
import com.garrilix.ylcd.R;

public abstract class ItemRecordRootBinding extends ViewDataBinding {
  @NonNull
  public final ShapeRecyclerView rvData;

  protected ItemRecordRootBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeRecyclerView rvData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvData = rvData;
  }

  @NonNull
  public static ItemRecordRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless the app installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecordRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated row is added under root as well as returned.
    return ViewDataBinding.<ItemRecordRootBinding>inflateInternal(inflater, R.layout.item_record_root, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecordRootBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so the root's layout_ attributes are not resolved against
    // any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecordRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRecordRootBinding>inflateInternal(inflater, R.layout.item_record_root, null, false, component);
  }

  public static ItemRecordRootBinding bind(@NonNull View view) {
    // Wraps a view tree already inflated from item_record_root; the cast in the overload below
    // assumes that layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecordRootBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRecordRootBinding)bind(component, view, R.layout.item_record_root);
  }
}
