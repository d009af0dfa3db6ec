/*
 * Exposes btnClose and btnConfirm as final TextView fields. It has no inflate method;
 * DataBinderMapperImpl.getDataBinder builds its subclass when the root's tag is
 * "layout/dialog_nine_lottery_close_0".
 */
package com.ralrolio.common_business.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogNineLotteryCloseBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnConfirm;

  protected DialogNineLotteryCloseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnClose, TextView btnConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
  }
}
