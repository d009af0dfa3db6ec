/*
 * Holds typed references to batteryLevelText, a TextView, and videoSurfaceView, an ImageView, from
 * the fragment_tool_charge_anim layout; the constructor sets them once and they stay final. Both
 * inflate methods end in ViewDataBinding.inflateInternal, which inflates the layout and returns an
 * instance of a concrete subclass. That subclass is the only way to reach the protected
 * constructor, and it passes in views it has already looked up.
 */
package com.garrilix.ylcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.ylcd.R;

public abstract class FragmentToolChargeAnimBinding extends ViewDataBinding {
  @NonNull
  public final TextView batteryLevelText;

  @NonNull
  public final ImageView videoSurfaceView;

  protected FragmentToolChargeAnimBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView batteryLevelText, ImageView videoSurfaceView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.batteryLevelText = batteryLevelText;
    this.videoSurfaceView = videoSurfaceView;
  }

  @NonNull
  public static FragmentToolChargeAnimBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so callers of this overload never pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentToolChargeAnimBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentToolChargeAnimBinding>inflateInternal(inflater, R.layout.fragment_tool_charge_anim, root, attachToRoot, component);
  }
}
