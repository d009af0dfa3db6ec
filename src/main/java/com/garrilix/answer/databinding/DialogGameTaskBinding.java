/*
 * Declares two public views and four bindable variables of a dialog layout. A subclass supplies
 * the setters, which store the value and request a rebind, while the getters here only read the
 * protected fields. The views arrive through the constructor, already located by the subclass, and
 * bind() attaches to an existing view through the default component and the layout id.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog;
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel;
import com.garrilix.common.bean.qcjb.GameTaskBean;
import com.garrilix.common.network.Resource;

/** Binding for R.layout.dialog_game_task: two tabs (selected by type) over the task list. */
public abstract class DialogGameTaskBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Boxed and nullable; the implementation unboxes it with safeUnbox, so null reads as 0 and
   * selects neither tab.
   */
  @Bindable
  protected Integer mType;

  @Bindable
  protected AnswerHomeViewModel mViewModel;

  @Bindable
  protected GameTaskDialog.ClickHandler mClickHandler;

  @Bindable
  protected Resource<GameTaskBean.Result> mResource;

  protected DialogGameTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  public abstract void setType(@Nullable Integer type);

  @Nullable
  public Integer getType() {
    return mType;
  }

  public abstract void setViewModel(@Nullable AnswerHomeViewModel viewModel);

  @Nullable
  public AnswerHomeViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setClickHandler(@Nullable GameTaskDialog.ClickHandler clickHandler);

  @Nullable
  public GameTaskDialog.ClickHandler getClickHandler() {
    return mClickHandler;
  }

  public abstract void setResource(@Nullable Resource<GameTaskBean.Result> resource);

  @Nullable
  public Resource<GameTaskBean.Result> getResource() {
    return mResource;
  }

  /**
   * The cast holds only if the mapper resolves R.layout.dialog_game_task to this binding; a view
   * without the expected tag throws there.
   */
  public static DialogGameTaskBinding bind(@NonNull View view) {
    return (DialogGameTaskBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_game_task);
  }
}
