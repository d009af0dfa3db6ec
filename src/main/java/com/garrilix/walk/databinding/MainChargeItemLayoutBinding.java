/*
 * Gives typed access to 42 views of main_charge_item_layout. They are text and image views, five
 * Lottie animation views, a countdown view, a ViewFlipper, the app's own HomeBatteryView and four
 * task groups of the same shape. The fields are public and final and are set once by the subclass
 * through the protected constructor; callers then read and change the views through them directly.
 * inflate builds a detached tree and bind wraps one already inflated from the same layout, and
 * both use the default binding component.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

public abstract class MainChargeItemLayoutBinding extends ViewDataBinding {
  /**
   * HomeBatteryView is the app's own view type, so the subclass's cast throws ClassCastException
   * if the layout puts another class under battery_view.
   */
  @NonNull
  public final com.garrilix.walk.home.view.HomeBatteryView batteryView;

  @NonNull
  public final android.widget.TextView uidTv;

  @NonNull
  public final android.widget.TextView userGoldTv;

  @NonNull
  public final android.widget.TextView secondText;

  @NonNull
  public final android.widget.TextView chargeGoldAnimationTv;

  @NonNull
  public final android.widget.ImageView ivDisableChargeGetGold;

  @NonNull
  public final android.widget.TextView withdrawTv;

  @NonNull
  public final android.widget.LinearLayout withdrawLay;

  @NonNull
  public final android.widget.TextView stepClickGetGoldBtn;

  @NonNull
  public final android.widget.FrameLayout clickGetGoldLay;

  /**
   * This field and the four after it are LottieAnimationView instances, so callers drive them with
   * Lottie's playback calls; clickGetGoldTv and clickGetGoldTv2 share a type and can only be told
   * apart by slot.
   */
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView clickGetGoldTv;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView clickGetGoldTv2;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView clickGetGoldShouZhiTv;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView fifthAnimation;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView clickCashRedLav;

  @NonNull
  public final android.widget.TextView clickCashRedTipsTv;

  @NonNull
  public final android.widget.LinearLayout countDownLay1;

  /**
   * A countdown view from the cn.iwgang countdownview library, kept next to the LinearLayout and
   * TextView that share its 1 suffix.
   */
  @NonNull
  public final cn.iwgang.countdownview.CountdownView countDownView1;

  @NonNull
  public final android.widget.TextView countDownTips1;

  @NonNull
  public final android.widget.ImageView chbImg;

  @NonNull
  public final android.widget.ImageView qdImg;

  @NonNull
  public final android.widget.ImageView chargeImg;

  @NonNull
  public final android.widget.TextView helpTv;

  @NonNull
  public final android.widget.TextView feedbackTv;

  /**
   * A ViewFlipper shows one of its children at a time and switches among them; this field reaches
   * the container, not any single child.
   */
  @NonNull
  public final android.widget.ViewFlipper vfAppFlow;

  @NonNull
  public final android.widget.LinearLayout clMain;

  /**
   * This group and the three after it repeat one shape, named by corner as LeftTop, RightTop,
   * LeftBottom and RightBottom: a LinearLayout, then an ImageView, a TextView and a second
   * ImageView with a Tag suffix. Code that fills them can treat the four alike, as long as each
   * corner's four fields stay paired.
   */
  @NonNull
  public final android.widget.LinearLayout taskLayLeftTop;

  @NonNull
  public final android.widget.ImageView taskGoldLeftTop;

  @NonNull
  public final android.widget.TextView taskNameLeftTop;

  @NonNull
  public final android.widget.ImageView taskGoldLeftTopTag;

  @NonNull
  public final android.widget.LinearLayout taskLayRightTop;

  @NonNull
  public final android.widget.ImageView taskGoldRightTop;

  @NonNull
  public final android.widget.TextView taskNameRightTop;

  @NonNull
  public final android.widget.ImageView taskGoldRightTopTag;

  @NonNull
  public final android.widget.LinearLayout taskLayLeftBottom;

  @NonNull
  public final android.widget.ImageView taskGoldLeftBottom;

  @NonNull
  public final android.widget.TextView taskNameLeftBottom;

  @NonNull
  public final android.widget.ImageView taskGoldLeftBottomTag;

  @NonNull
  public final android.widget.LinearLayout taskLayRightBottom;

  @NonNull
  public final android.widget.ImageView taskGoldRightBottom;

  @NonNull
  public final android.widget.TextView taskNameRightBottom;

  @NonNull
  public final android.widget.ImageView taskGoldRightBottomTag;

  /**
   * Parameter order is the contract with the subclass, which passes array slots 1 to 42 in exactly
   * this order, so a view must be added, removed or moved in both lists together. Views of the
   * same type swap silently: trading slots 11 and 12 would put click_get_gold_tv2 into
   * clickGetGoldTv with no cast error.
   */
  protected MainChargeItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.garrilix.walk.home.view.HomeBatteryView batteryView,
      android.widget.TextView uidTv,
      android.widget.TextView userGoldTv,
      android.widget.TextView secondText,
      android.widget.TextView chargeGoldAnimationTv,
      android.widget.ImageView ivDisableChargeGetGold,
      android.widget.TextView withdrawTv,
      android.widget.LinearLayout withdrawLay,
      android.widget.TextView stepClickGetGoldBtn,
      android.widget.FrameLayout clickGetGoldLay,
      com.airbnb.lottie.LottieAnimationView clickGetGoldTv,
      com.airbnb.lottie.LottieAnimationView clickGetGoldTv2,
      com.airbnb.lottie.LottieAnimationView clickGetGoldShouZhiTv,
      com.airbnb.lottie.LottieAnimationView fifthAnimation,
      com.airbnb.lottie.LottieAnimationView clickCashRedLav,
      android.widget.TextView clickCashRedTipsTv,
      android.widget.LinearLayout countDownLay1,
      cn.iwgang.countdownview.CountdownView countDownView1,
      android.widget.TextView countDownTips1,
      android.widget.ImageView chbImg,
      android.widget.ImageView qdImg,
      android.widget.ImageView chargeImg,
      android.widget.TextView helpTv,
      android.widget.TextView feedbackTv,
      android.widget.ViewFlipper vfAppFlow,
      android.widget.LinearLayout clMain,
      android.widget.LinearLayout taskLayLeftTop,
      android.widget.ImageView taskGoldLeftTop,
      android.widget.TextView taskNameLeftTop,
      android.widget.ImageView taskGoldLeftTopTag,
      android.widget.LinearLayout taskLayRightTop,
      android.widget.ImageView taskGoldRightTop,
      android.widget.TextView taskNameRightTop,
      android.widget.ImageView taskGoldRightTopTag,
      android.widget.LinearLayout taskLayLeftBottom,
      android.widget.ImageView taskGoldLeftBottom,
      android.widget.TextView taskNameLeftBottom,
      android.widget.ImageView taskGoldLeftBottomTag,
      android.widget.LinearLayout taskLayRightBottom,
      android.widget.ImageView taskGoldRightBottom,
      android.widget.TextView taskNameRightBottom,
      android.widget.ImageView taskGoldRightBottomTag) {
    // The subclass passes 0 for _localFieldCount, so the base class watches no observable fields
    // for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.batteryView = batteryView;
    this.uidTv = uidTv;
    this.userGoldTv = userGoldTv;
    this.secondText = secondText;
    this.chargeGoldAnimationTv = chargeGoldAnimationTv;
    this.ivDisableChargeGetGold = ivDisableChargeGetGold;
    this.withdrawTv = withdrawTv;
    this.withdrawLay = withdrawLay;
    this.stepClickGetGoldBtn = stepClickGetGoldBtn;
    this.clickGetGoldLay = clickGetGoldLay;
    this.clickGetGoldTv = clickGetGoldTv;
    this.clickGetGoldTv2 = clickGetGoldTv2;
    this.clickGetGoldShouZhiTv = clickGetGoldShouZhiTv;
    this.fifthAnimation = fifthAnimation;
    this.clickCashRedLav = clickCashRedLav;
    this.clickCashRedTipsTv = clickCashRedTipsTv;
    this.countDownLay1 = countDownLay1;
    this.countDownView1 = countDownView1;
    this.countDownTips1 = countDownTips1;
    this.chbImg = chbImg;
    this.qdImg = qdImg;
    this.chargeImg = chargeImg;
    this.helpTv = helpTv;
    this.feedbackTv = feedbackTv;
    this.vfAppFlow = vfAppFlow;
    this.clMain = clMain;
    this.taskLayLeftTop = taskLayLeftTop;
    this.taskGoldLeftTop = taskGoldLeftTop;
    this.taskNameLeftTop = taskNameLeftTop;
    this.taskGoldLeftTopTag = taskGoldLeftTopTag;
    this.taskLayRightTop = taskLayRightTop;
    this.taskGoldRightTop = taskGoldRightTop;
    this.taskNameRightTop = taskNameRightTop;
    this.taskGoldRightTopTag = taskGoldRightTopTag;
    this.taskLayLeftBottom = taskLayLeftBottom;
    this.taskGoldLeftBottom = taskGoldLeftBottom;
    this.taskNameLeftBottom = taskNameLeftBottom;
    this.taskGoldLeftBottomTag = taskGoldLeftBottomTag;
    this.taskLayRightBottom = taskLayRightBottom;
    this.taskGoldRightBottom = taskGoldRightBottom;
    this.taskNameRightBottom = taskNameRightBottom;
    this.taskGoldRightBottomTag = taskGoldRightBottomTag;
  }

  @NonNull
  public static MainChargeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the root comes back detached and its
    // layout_ attributes are ignored until it is added to a container.
    return ViewDataBinding.<MainChargeItemLayoutBinding>inflateInternal(inflater, R.layout.main_charge_item_layout, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static MainChargeItemLayoutBinding bind(@NonNull View view) {
    // Wraps a view already inflated from main_charge_item_layout; the cast narrows the base
    // class's result to this type.
    return (MainChargeItemLayoutBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.main_charge_item_layout);
  }
}
