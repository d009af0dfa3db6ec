/*
 * An abstract binding with no views or variables of its own: the constructor only passes the root
 * on, and bind() wraps an existing view through the default component, throwing from the mapper if
 * its tag is wrong.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.R;

/** Binding for R.layout.include_wallet_title, the wallet's title bar. */
public abstract class IncludeWalletTitleBinding extends ViewDataBinding {
  protected IncludeWalletTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static IncludeWalletTitleBinding bind(@NonNull View view) {
    return (IncludeWalletTitleBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.include_wallet_title);
  }
}
