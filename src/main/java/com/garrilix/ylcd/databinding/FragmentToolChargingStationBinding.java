/*
 * Exposes typed references to the charging-station screen's two buttons and its text view, plus a
 * bindable click-handler slot, and builds instances from R.layout.fragment_tool_charging_station.
 * Callers get an instance from an inflate or bind factory. The factory hands the work to
 * ViewDataBinding, which returns the concrete subclass that fills the fields. The click handler is
 * then supplied through setClickProxy, whose body lives in that subclass.
 */
package com.garrilix.ylcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.garrilix.common.widget.StatusBarHeightView;
import com.garrilix.ylcd.R;
import com.garrilix.ylcd.ui.fragment.ToolChargingStationFragment;

public abstract class FragmentToolChargingStationBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView btnLeft;

  @NonNull
  public final ShapeTextView btnRight;

  @NonNull
  public final TextView tvXhContent;

  /**
   * Read by the subclass at the moment a button is tapped, so a handler set or swapped after
   * inflation takes effect on the next tap; while it is null, taps do nothing.
   */
  @Bindable
  protected ToolChargingStationFragment.ToolChargingStationClicks clickProxy;

  protected FragmentToolChargingStationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivTitle, StatusBarHeightView statusBar,
      ShapeTextView btnLeft, ShapeTextView btnRight, TextView tvXhContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.tvXhContent = tvXhContent;
  }

  public abstract void setClickProxy(@Nullable ToolChargingStationFragment.ToolChargingStationClicks clickProxy);

  @NonNull
  public static FragmentToolChargingStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null unless one was installed
    // through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentToolChargingStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root, but the returned binding still
    // refers to this layout's own root view.
    return ViewDataBinding.<FragmentToolChargingStationBinding>inflateInternal(inflater, R.layout.fragment_tool_charging_station, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentToolChargingStationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the root comes back detached and its
    // layout_ attributes are not resolved against any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentToolChargingStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentToolChargingStationBinding>inflateInternal(inflater, R.layout.fragment_tool_charging_station, null, false, component);
  }

  public static FragmentToolChargingStationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentToolChargingStationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view tree already inflated from this layout instead of inflating a new one; the cast
    // assumes the view came from fragment_tool_charging_station.
    return (FragmentToolChargingStationBinding)bind(component, view, R.layout.fragment_tool_charging_station);
  }
}
