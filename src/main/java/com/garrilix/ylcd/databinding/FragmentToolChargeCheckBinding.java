/*
 * Gives typed access to titleBar, tvCheckState, tvCheckHint and six ChargeKVView fields of the
 * fragment_tool_charge_check layout, all fixed at construction. It also holds one bindable
 * variable, autoStarter, which is the only part that changes. The variable is set through the
 * abstract setAutoStarter, which FragmentToolChargeCheckBindingImpl implements so that it also
 * flags and schedules a rebind. inflate returns a concrete subclass through
 * ViewDataBinding.inflateInternal.
 */
package com.garrilix.ylcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;
import com.garrilix.ylcd.R;
import com.garrilix.ylcd.ui.fragment.ToolChargeCheckFragment;
import com.garrilix.ylcd.ui.widget.ChargeKVView;

public abstract class FragmentToolChargeCheckBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ChargeKVView tvCapacity;

  @NonNull
  public final TextView tvCheckHint;

  @NonNull
  public final TextView tvCheckState;

  @NonNull
  public final ChargeKVView tvElapsed;

  @NonNull
  public final ChargeKVView tvPower;

  @NonNull
  public final ChargeKVView tvRate;

  @NonNull
  public final ChargeKVView tvStartBattery;

  @NonNull
  public final ChargeKVView tvTimeLeft;

  /**
   * The subclass reads this field at each tap on tvCheckState rather than when binding, so a new
   * value takes effect on the next tap; when it is null, taps do nothing.
   */
  @Bindable
  protected ToolChargeCheckFragment.ChargeCheckAutoStarter autoStarter;

  protected FragmentToolChargeCheckBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TitleBar titleBar, ChargeKVView tvCapacity, TextView tvCheckHint,
      TextView tvCheckState, ChargeKVView tvElapsed, ChargeKVView tvPower, ChargeKVView tvRate,
      ChargeKVView tvStartBattery, ChargeKVView tvTimeLeft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.tvCapacity = tvCapacity;
    this.tvCheckHint = tvCheckHint;
    this.tvCheckState = tvCheckState;
    this.tvElapsed = tvElapsed;
    this.tvPower = tvPower;
    this.tvRate = tvRate;
    this.tvStartBattery = tvStartBattery;
    this.tvTimeLeft = tvTimeLeft;
  }

  /**
   * In the subclass, setVariable(BR.autoStarter, value) also ends up here, so both routes behave
   * the same.
   */
  public abstract void setAutoStarter(@Nullable ToolChargeCheckFragment.ChargeCheckAutoStarter autoStarter);

  @NonNull
  public static FragmentToolChargeCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes DataBindingUtil's default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentToolChargeCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentToolChargeCheckBinding>inflateInternal(inflater, R.layout.fragment_tool_charge_check, root, attachToRoot, component);
  }
}
