/*
 * Exposes btnStartCheck, a ShapeTextView, ivGif, an ImageView, and titleBar, a TitleBar, from the
 * fragment_tool_charge_gif_preview layout as final fields set once by the constructor. The class
 * holds no variables, so nothing here changes after construction. Callers obtain an instance
 * through inflate, which returns a concrete subclass built by ViewDataBinding.inflateInternal.
 */
package com.garrilix.ylcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.ylcd.R;

public abstract class FragmentToolChargeGifPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView btnStartCheck;

  @NonNull
  public final ImageView ivGif;

  @NonNull
  public final TitleBar titleBar;

  protected FragmentToolChargeGifPreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeTextView btnStartCheck, ImageView ivGif, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStartCheck = btnStartCheck;
    this.ivGif = ivGif;
    this.titleBar = titleBar;
  }

  @NonNull
  public static FragmentToolChargeGifPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component; with attachToRoot false, adding the inflated root
    // to a parent is left to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentToolChargeGifPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentToolChargeGifPreviewBinding>inflateInternal(inflater, R.layout.fragment_tool_charge_gif_preview, root, attachToRoot, component);
  }
}
