package com.ralrolio.common_business.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogRedWithdrawBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView ensureTv;

  @NonNull
  public final TextView payTypeTv;

  protected DialogRedWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelTv, TextView ensureTv, TextView payTypeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelTv = cancelTv;
    this.ensureTv = ensureTv;
    this.payTypeTv = payTypeTv;
  }
}
