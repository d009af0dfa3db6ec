/*
 * Abstract binding for the dialog_target_withdraw layout: it holds the withdraw button, the close
 * icon and the money text, plus the click handler set through setHandler, which the implementation
 * fills in.
 */
package com.garrilix.walk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;
import com.garrilix.walk.dialog.TargetWithdrawDialog;

public abstract class DialogTargetWithdrawBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnWithdraw;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvMoney;

  /**
   * Read by the implementation at tap time, so a handler set after the listeners are attached
   * still takes effect; while it is null, taps do nothing.
   */
  @Bindable
  protected TargetWithdrawDialog.ClickHandler mHandler;

  protected DialogTargetWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnWithdraw, ImageView ivClose, TextView tvMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnWithdraw = btnWithdraw;
    this.ivClose = ivClose;
    this.tvMoney = tvMoney;
  }

  public abstract void setHandler(@Nullable TargetWithdrawDialog.ClickHandler handler);

  /**
   * The view must be the root of dialog_target_withdraw for the cast to hold.
   */
  public static DialogTargetWithdrawBinding bind(@NonNull View view) {
    return (DialogTargetWithdrawBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_target_withdraw);
  }
}
