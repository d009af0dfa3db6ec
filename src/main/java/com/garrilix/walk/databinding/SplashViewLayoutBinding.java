/*
 * Holds the two views of the splash layout, a FrameLayout and a TextView, as typed fields set once
 * by the subclass. inflate takes a parent and an attach flag and passes them to the inflater
 * unchanged.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

public abstract class SplashViewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView skipView;

  protected SplashViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, TextView skipView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.skipView = skipView;
  }

  @NonNull
  public static SplashViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent given, the root's layout_ attributes are resolved against it, and with
    // attachToRoot true the tree is also added to that parent.
    return ViewDataBinding.<SplashViewLayoutBinding>inflateInternal(inflater, R.layout.splash_view_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static SplashViewLayoutBinding bind(@NonNull View view) {
    return (SplashViewLayoutBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.splash_view_layout);
  }
}
