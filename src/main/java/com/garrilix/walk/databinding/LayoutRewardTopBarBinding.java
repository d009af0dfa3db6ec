/*
 * Exposes seven views of the top bar as public final fields, which the subclass fills once through
 * the protected constructor. bind is the only factory, so a caller must already hold a view
 * inflated from layout_reward_top_bar.
 */
package com.garrilix.walk.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

/** Binding for R.layout.layout_reward_top_bar, the exp and money bar of the reward games. */
public abstract class LayoutRewardTopBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView expIcon;

  @NonNull
  public final ProgressBar expProgressBar;

  @NonNull
  public final TextView expText;

  @NonNull
  public final FrameLayout flStatusBar;

  /**
   * A ConstraintLayout Group has no area of its own; its visibility and elevation apply to the
   * views it references.
   */
  @NonNull
  public final Group gpExp;

  @NonNull
  public final ImageView topSmallRedIcon;

  @NonNull
  public final TextView txMoneyText;

  protected LayoutRewardTopBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView expIcon, ProgressBar expProgressBar, TextView expText, FrameLayout flStatusBar,
      Group gpExp, ImageView topSmallRedIcon, TextView txMoneyText) {
    // The subclass passes 0, so the base class watches no observable fields and the views change
    // only when callers set them.
    super(_bindingComponent, _root, _localFieldCount);
    this.expIcon = expIcon;
    this.expProgressBar = expProgressBar;
    this.expText = expText;
    this.flStatusBar = flStatusBar;
    this.gpExp = gpExp;
    this.topSmallRedIcon = topSmallRedIcon;
    this.txMoneyText = txMoneyText;
  }

  public static LayoutRewardTopBarBinding bind(@NonNull View view) {
    return (LayoutRewardTopBarBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_reward_top_bar);
  }
}
