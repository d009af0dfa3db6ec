/*
 * Exposes typed references to the tool home screen's battery ring, two icon buttons, two action
 * texts, animation list and battery and expected-time values, and creates instances from
 * R.layout.fragment_tool_home. The inflate and bind factories delegate to ViewDataBinding, which
 * returns the concrete subclass that supplies every view to the constructor. Of the sixteen views
 * passed in, eight are kept as public fields; the rest stay reachable only through the root's view
 * tree.
 */
package com.garrilix.ylcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeView;
import com.garrilix.common.widget.StatusBarHeightView;
import com.garrilix.ylcd.R;
import com.garrilix.ylcd.ui.fragment.ToolHomeFragment;
import com.garrilix.ylcd.ui.widget.BatteryCircleView;

public abstract class FragmentToolHomeBinding extends ViewDataBinding {
  @NonNull
  public final BatteryCircleView circleProgress;

  @NonNull
  public final ImageView ivLeftIcon;

  @NonNull
  public final ImageView ivRightIcon;

  @NonNull
  public final RecyclerView rlvAnim;

  @NonNull
  public final TextView tvFirstAction;

  @NonNull
  public final TextView tvSecondAction;

  @NonNull
  public final TextView tvValueCurrentBattery;

  @NonNull
  public final TextView tvValueExpectedTime;

  /**
   * Read by the subclass whenever one of the four click listeners fires; while it is null, those
   * taps are no-ops.
   */
  @Bindable
  protected ToolHomeFragment.ToolHomeClicks clickProxy;

  /**
   * Parameters arrive in the order in which the subclass casts them from its bindings array, so
   * reordering them here breaks that mapping.
   */
  protected FragmentToolHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BatteryCircleView circleProgress, ImageView ivLeftIcon, ImageView ivRightIcon,
      ConstraintLayout layoutHeader, ShapeConstraintLayout layoutMenuCard,
      RecyclerView rlvAnim, StatusBarHeightView statusBar, Space topPosition,
      TextView tvChargeAnimRecommend, TextView tvFirstAction, TextView tvSecondAction,
      TextView tvKeyCurrentBattery, TextView tvKeyExpectedTime, TextView tvValueCurrentBattery,
      TextView tvValueExpectedTime, ShapeView vAnimTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circleProgress = circleProgress;
    this.ivLeftIcon = ivLeftIcon;
    this.ivRightIcon = ivRightIcon;
    this.rlvAnim = rlvAnim;
    this.tvFirstAction = tvFirstAction;
    this.tvSecondAction = tvSecondAction;
    this.tvValueCurrentBattery = tvValueCurrentBattery;
    this.tvValueExpectedTime = tvValueExpectedTime;
  }

  /**
   * The subclass stores the handler and flags a change; it never re-attaches listeners for it.
   */
  public abstract void setClickProxy(@Nullable ToolHomeFragment.ToolHomeClicks clickProxy);

  @NonNull
  public static FragmentToolHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent, which is null unless the app installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentToolHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added under root, and the binding still wraps the
    // layout's own root view.
    return ViewDataBinding.<FragmentToolHomeBinding>inflateInternal(inflater, R.layout.fragment_tool_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentToolHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and its layout_ attributes are not
    // resolved against a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentToolHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentToolHomeBinding>inflateInternal(inflater, R.layout.fragment_tool_home, null, false, component);
  }

  public static FragmentToolHomeBinding bind(@NonNull View view) {
    // Use this on a view tree already inflated from fragment_tool_home, for example a fragment's
    // own view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentToolHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view belongs to fragment_tool_home.
    return (FragmentToolHomeBinding)bind(component, view, R.layout.fragment_tool_home);
  }
}
