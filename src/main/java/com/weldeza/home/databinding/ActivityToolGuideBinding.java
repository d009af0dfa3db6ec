package com.weldeza.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.weldeza.home.R;

public abstract class ActivityToolGuideBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 vpGuide;

  protected ActivityToolGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 vpGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vpGuide = vpGuide;
  }

  @NonNull
  public static ActivityToolGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityToolGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityToolGuideBinding>inflateInternal(inflater, R.layout.activity_tool_guide, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityToolGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityToolGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityToolGuideBinding>inflateInternal(inflater, R.layout.activity_tool_guide, null, false, component);
  }

  public static ActivityToolGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityToolGuideBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityToolGuideBinding)bind(component, view, R.layout.activity_tool_guide);
  }
}
