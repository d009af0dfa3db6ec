/*
 * Exposes btnClose, btnKnow and tvMoney as final TextViews and declares no variables. It has no
 * inflate method; DataBinderMapperImpl builds its subclass for roots tagged
 * "layout/dialog_nine_withdraw_success_0".
 */
package com.ralrolio.common_business.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogNineWithdrawSuccessBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnKnow;

  @NonNull
  public final TextView tvMoney;

  protected DialogNineWithdrawSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnClose, TextView btnKnow, TextView tvMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnKnow = btnKnow;
    this.tvMoney = tvMoney;
  }
}
