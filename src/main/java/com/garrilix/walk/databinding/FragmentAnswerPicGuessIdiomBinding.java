/*
 * Declares the views and the two bound variables of the picture-guess-idiom game screen, and the
 * inflate and bind entry points for its layout; the implementation fills the fields in its
 * constructor and they stay fixed. The vm's LiveData drive the texts, the progress, the picture
 * and the red-paper visibility, while click receives the taps on back, tips, remove and the four
 * red papers.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.walk.R;
import com.garrilix.walk.home.fragment.AnswerPicGuessIdiomFragment;
import com.garrilix.walk.home.viewmodel.AnswerPicGuessIdiomViewModel;

/** Binding for R.layout.fragment_answer_pic_guess_idiom, the picture-guess-idiom game. */
public abstract class FragmentAnswerPicGuessIdiomBinding extends ViewDataBinding {
  /**
   * flTranslucent, statusBarView, rvIdiom and rvAnswer carry no binding expression; nothing here
   * sets their content, adapters or size.
   */
  @NonNull
  public final View flTranslucent;

  /**
   * Binding of the included top bar; the implementation forwards the lifecycle owner, invalidation
   * and pending-binding checks to it.
   */
  @NonNull
  public final LayoutRewardTopBarBinding includeRewardTopBar;

  /**
   * Loaded from vm.topic through Glide whenever the topic or the vm changes.
   */
  @NonNull
  public final ImageView ivTopic;

  @NonNull
  public final LinearLayout llRemove;

  @NonNull
  public final LinearLayout llTips;

  /**
   * Set from vm.progress, falling back to 0 while the value or the vm is null.
   */
  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final RecyclerView rvAnswer;

  @NonNull
  public final RecyclerView rvIdiom;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvProgressStart;

  @NonNull
  public final TextView tvQuestionCount;

  /**
   * Each red paper is shown only while its LiveData holds true and is GONE otherwise; taps on all
   * four call the same clickRedPaper.
   */
  @NonNull
  public final TextView tvRedPaper1;

  @NonNull
  public final TextView tvRedPaper2;

  @NonNull
  public final TextView tvRedPaper3;

  @NonNull
  public final TextView tvRedPaper4;

  @NonNull
  public final TextView tvRedPaperNum;

  @NonNull
  public final TextView tvRemoveAd;

  @NonNull
  public final TextView tvRemoveCount;

  @NonNull
  public final TextView tvTipsAd;

  /**
   * Shows vm.tipsFreeCount as a number, or "0" while it is null.
   */
  @NonNull
  public final TextView tvTipsCount;

  @NonNull
  public final TextView tvWithdrawalLimit;

  @Bindable
  protected AnswerPicGuessIdiomViewModel mVm;

  @Bindable
  protected AnswerPicGuessIdiomFragment.ButtonClickHandler mClick;

  /**
   * Argument order must match the order in which the implementation passes its binding slots,
   * since neighbouring parameters share types and a swap would still compile.
   */
  protected FragmentAnswerPicGuessIdiomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View flTranslucent, LayoutRewardTopBarBinding includeRewardTopBar, ImageView ivTopic,
      LinearLayout llRemove, LinearLayout llTips, ProgressBar pbProgress, RecyclerView rvAnswer,
      RecyclerView rvIdiom, View statusBarView, TextView tvBack, TextView tvProgressStart,
      TextView tvQuestionCount, TextView tvRedPaper1, TextView tvRedPaper2, TextView tvRedPaper3,
      TextView tvRedPaper4, TextView tvRedPaperNum, TextView tvRemoveAd, TextView tvRemoveCount,
      TextView tvTipsAd, TextView tvTipsCount, TextView tvWithdrawalLimit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTranslucent = flTranslucent;
    this.includeRewardTopBar = includeRewardTopBar;
    this.ivTopic = ivTopic;
    this.llRemove = llRemove;
    this.llTips = llTips;
    this.pbProgress = pbProgress;
    this.rvAnswer = rvAnswer;
    this.rvIdiom = rvIdiom;
    this.statusBarView = statusBarView;
    this.tvBack = tvBack;
    this.tvProgressStart = tvProgressStart;
    this.tvQuestionCount = tvQuestionCount;
    this.tvRedPaper1 = tvRedPaper1;
    this.tvRedPaper2 = tvRedPaper2;
    this.tvRedPaper3 = tvRedPaper3;
    this.tvRedPaper4 = tvRedPaper4;
    this.tvRedPaperNum = tvRedPaperNum;
    this.tvRemoveAd = tvRemoveAd;
    this.tvRemoveCount = tvRemoveCount;
    this.tvTipsAd = tvTipsAd;
    this.tvTipsCount = tvTipsCount;
    this.tvWithdrawalLimit = tvWithdrawalLimit;
  }

  public abstract void setVm(@Nullable AnswerPicGuessIdiomViewModel vm);

  public abstract void setClick(@Nullable AnswerPicGuessIdiomFragment.ButtonClickHandler click);

  @NonNull
  public static FragmentAnswerPicGuessIdiomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentAnswerPicGuessIdiomBinding>inflateInternal(inflater, R.layout.fragment_answer_pic_guess_idiom, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of fragment_answer_pic_guess_idiom, or the lookup will not give this
   * type.
   */
  public static FragmentAnswerPicGuessIdiomBinding bind(@NonNull View view) {
    return (FragmentAnswerPicGuessIdiomBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_answer_pic_guess_idiom);
  }
}
