/*
 * Abstract binding for fragment_wallpaper_detail: it exposes the translucent top container, the
 * content container and the title bar, plus a view model and a click proxy, with getters here and
 * setters left to the implementation. inflate creates the views and the binding together, while
 * bind attaches to a view that already holds this layout.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;
import com.garrilix.walk.home.fragment.WallpaperDetailFragment;
import com.garrilix.walk.home.viewmodel.WallpaperDetailViewModel;
import com.hjq.bar.TitleBar;

public abstract class FragmentWallpaperDetailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final FrameLayout rvContainer;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Its showAllScreen LiveData decides whether flTranslucent is shown.
   */
  @Bindable
  protected WallpaperDetailViewModel mViewModel;

  /**
   * Stored only; the implementation binds no view to it, so setting it changes nothing on screen.
   */
  @Bindable
  protected WallpaperDetailFragment.ClickProxy mClick;

  protected FragmentWallpaperDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flTranslucent, FrameLayout rvContainer, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTranslucent = flTranslucent;
    this.rvContainer = rvContainer;
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(@Nullable WallpaperDetailViewModel viewModel);

  @Nullable
  public WallpaperDetailViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setClick(@Nullable WallpaperDetailFragment.ClickProxy click);

  @Nullable
  public WallpaperDetailFragment.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentWallpaperDetailBinding>inflateInternal(inflater, R.layout.fragment_wallpaper_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of fragment_wallpaper_detail for the cast to hold.
   */
  public static FragmentWallpaperDetailBinding bind(@NonNull View view) {
    return (FragmentWallpaperDetailBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_wallpaper_detail);
  }
}
