/*
 * Abstract binding for the withdraw-success dialog layout. It exposes the layout's six TextViews
 * that have ids as public final fields, set once by the constructor from arguments the generated
 * Impl supplies, and passes the component, root and local field count to ViewDataBinding.
 */
package com.common.withdraw.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogWithdrawSuccessNewBinding extends ViewDataBinding {
  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView moneyText;

  @NonNull
  public final TextView payIcon;

  @NonNull
  public final TextView titleText;

  /**
   * The views arrive in alphabetical field order, not layout order. The subclass picks each one
   * from its bindings array by slot.
   */
  protected DialogWithdrawSuccessNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView closeButton, TextView confirmButton, TextView contentText, TextView moneyText, TextView payIcon, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.contentText = contentText;
    this.moneyText = moneyText;
    this.payIcon = payIcon;
    this.titleText = titleText;
  }
}
