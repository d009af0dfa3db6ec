package com.weldeza.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class ActivityToolGuideBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 vpGuide;

  protected ActivityToolGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 vpGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vpGuide = vpGuide;
  }
}
