/*
 * Holds typed references to a time-record row's start text, state label and end text, and creates
 * instances from R.layout.item_record_time. The factories inflate the layout or wrap an existing
 * tree through ViewDataBinding and return the concrete subclass. That subclass passes the three
 * views in start, state, end order. The layout has no bindable variable, so callers fill these
 * views directly.
 */
package com.garrilix.ylcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.garrilix.ylcd.R;

public abstract class ItemRecordTimeBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvRecordStart;

  @NonNull
  public final ShapeTextView tvRecordState;

  @NonNull
  public final TextView tvRecordEnd;

  /**
   * Parameter order is start, state, end; a subclass must pass its views in this order for each
   * field to get the right view.
   */
  protected ItemRecordTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvRecordStart, ShapeTextView tvRecordState, TextView tvRecordEnd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRecordStart = tvRecordStart;
    this.tvRecordState = tvRecordState;
    this.tvRecordEnd = tvRecordEnd;
  }

  @NonNull
  public static ItemRecordTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless the app installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecordTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRecordTimeBinding>inflateInternal(inflater, R.layout.item_record_time, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecordTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row's layout_ attributes are not resolved until it is added
    // to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecordTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRecordTimeBinding>inflateInternal(inflater, R.layout.item_record_time, null, false, component);
  }

  public static ItemRecordTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecordTimeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_record_time.
    return (ItemRecordTimeBinding)bind(component, view, R.layout.item_record_time);
  }
}
