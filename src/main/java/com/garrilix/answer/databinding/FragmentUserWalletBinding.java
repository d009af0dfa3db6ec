/*
 * Declares a screen's views as public final fields plus two bindable variables, a withdraw
 * resource and a Retryable presenter, whose setters live in the subclass. The constructor takes
 * views the subclass already located, in its parameter order, and registers the included title
 * binding as contained. bind() attaches to an inflated view through the default component and the
 * layout id.
 */
package com.garrilix.answer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garrilix.answer.R;
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean;
import com.garrilix.common.network.Resource;
import com.garrilix.common.network.Retryable;

/**
 * Binding for R.layout.fragment_user_wallet. The error view shows for an ERROR resource and calls
 * presenter.retry() when tapped.
 */
public abstract class FragmentUserWalletBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout flLevel;

  @NonNull
  public final FrameLayout flStatusBar;

  @NonNull
  public final IncludeWalletTitleBinding includeTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvWithdrawTask;

  @NonNull
  public final TextView tvBtnWithdraw;

  @NonNull
  public final TextView tvLevelDesc;

  @NonNull
  public final TextView tvLevelTitle;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvWithdrawDetail;

  /**
   * Null until set; the subclass reads its status to show or hide the error view.
   */
  @Bindable
  protected Resource<AnswerWithdrawBean.Result> mResource;

  /**
   * Only retry() is used, when the error view is tapped; a null presenter makes the tap do
   * nothing.
   */
  @Bindable
  protected Retryable mPresenter;

  protected FragmentUserWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout flLevel, FrameLayout flStatusBar, IncludeWalletTitleBinding includeTitle,
      ImageView ivBack, SwipeRefreshLayout refreshLayout, RecyclerView rvWithdrawTask,
      TextView tvBtnWithdraw, TextView tvLevelDesc, TextView tvLevelTitle, TextView tvMoney,
      TextView tvNoData, TextView tvWithdrawDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flLevel = flLevel;
    this.flStatusBar = flStatusBar;
    this.includeTitle = includeTitle;
    // Marking the include as contained routes its rebind requests through this binding, whose
    // executeBindings then runs it.
    setContainedBinding(this.includeTitle);
    this.ivBack = ivBack;
    this.refreshLayout = refreshLayout;
    this.rvWithdrawTask = rvWithdrawTask;
    this.tvBtnWithdraw = tvBtnWithdraw;
    this.tvLevelDesc = tvLevelDesc;
    this.tvLevelTitle = tvLevelTitle;
    this.tvMoney = tvMoney;
    this.tvNoData = tvNoData;
    this.tvWithdrawDetail = tvWithdrawDetail;
  }

  public abstract void setResource(@Nullable Resource<AnswerWithdrawBean.Result> resource);

  @Nullable
  public Resource<AnswerWithdrawBean.Result> getResource() {
    return mResource;
  }

  public abstract void setPresenter(@Nullable Retryable presenter);

  @Nullable
  public Retryable getPresenter() {
    return mPresenter;
  }

  /**
   * Throws from the mapper if the view's tag isn't the fragment_user_wallet layout tag.
   */
  public static FragmentUserWalletBinding bind(@NonNull View view) {
    return (FragmentUserWalletBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_user_wallet);
  }
}
