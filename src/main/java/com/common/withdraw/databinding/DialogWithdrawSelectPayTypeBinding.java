/*
 * Abstract binding for the select-pay-type dialog layout. It exposes the layout's seven views that
 * have ids as public final fields, all set once by the constructor from arguments supplied by the
 * generated Impl, and passes the component, root and local field count to ViewDataBinding.
 */
package com.common.withdraw.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogWithdrawSelectPayTypeBinding extends ViewDataBinding {
  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView firstCheck;

  @NonNull
  public final LinearLayout firstOption;

  @NonNull
  public final TextView minMoneyText;

  @NonNull
  public final TextView secondCheck;

  @NonNull
  public final LinearLayout secondOption;

  /**
   * The views arrive in alphabetical field order, not layout order. The subclass picks each one
   * from its bindings array by slot.
   */
  protected DialogWithdrawSelectPayTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView closeButton, TextView confirmButton, TextView firstCheck, LinearLayout firstOption, TextView minMoneyText, TextView secondCheck, LinearLayout secondOption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.firstCheck = firstCheck;
    this.firstOption = firstOption;
    this.minMoneyText = minMoneyText;
    this.secondCheck = secondCheck;
    this.secondOption = secondOption;
  }
}
