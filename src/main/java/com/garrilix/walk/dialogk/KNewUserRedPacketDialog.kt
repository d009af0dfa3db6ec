/*
 * Shows a centred popup offering a cash red packet, reporting the user's choice back through
 * callback: 0 when the close icon is tapped, 1 when the watch button is tapped or the auto-claim
 * countdown runs out. onCreate reads the user data into fields, wires the clicks, shows a native
 * ad and sets the label text. onShow reveals the close icon, at once or after a delay, and starts
 * a one-second countdown when the red switch is on. onDismiss stops that countdown so it cannot
 * call back after the dialog is gone.
 */
package com.garrilix.walk.dialogk

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources

import com.garrilix.ad.msdk.bean.NativeFeedBean
import com.garrilix.ad.msdk.helper.ADHelper
import com.garrilix.ad.msdk.presenter.RewardXrhlSinglePresenter
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.walk.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

import unnamed.ActivityUtils
import unnamed.AdStatus
import unnamed.PreferenceStore
import unnamed.StatisticsHelper

/**
 * @Description 新人红包弹窗
 */

@SuppressLint("ViewConstructor")
class KNewUserRedPacketDialog(
    private val activity: Activity,
    private val userDataBean: AppConfigBean.UserDataBean,
    private val callback: (Int) -> Unit
) : BaseCenterPopupView(activity) {
    private var closeView: ImageView? = null
    private var countDownView: TextView? = null
    /**
     * Held so the watch click and onDismiss can cancel it; stays null when the countdown never
     * starts.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * These three fields are copied from userDataBean in onCreate, and the label text and
     * countdown read them afterwards.
     */
    private var adSwitch = false
    private var redSwitchOn = false
    /**
     * Decremented once per tick by the countdown; reaching exactly 0 triggers the auto-claim.
     */
    private var redSeconds = 0

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_new_user_k
    }

    override fun onDismiss() {
        super.onDismiss()
        // Nulling as well as cancelling lets startCountDown build a fresh timer if the popup is
        // shown again.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        adSwitch = userDataBean.nuser_ad_switch
        redSeconds = userDataBean.nuser_red_time
        redSwitchOn = userDataBean.nuserRedSwitch == 1
        closeView = findViewById(R.id.closeIv)
        val watchVideo = findViewById<TextView>(R.id.watch_video)
        val coinTv = findViewById<TextView>(R.id.coin_tv)
        countDownView = findViewById(R.id.countDownTv)
        ADHelper.showNativeFeed(
            activity,
            findViewById<FrameLayout>(R.id.flAd),
            NativeFeedBean(false, "新人红包弹窗")
        )
        closeView?.setOnClickListener {
            StatisticsHelper.getInstance().onEvent(
                AppConfig.instance,
                "15_cdyb_mdsj"
            )
            callback.invoke(0)
            dismiss()
        }
        watchVideo.setOnClickListener {
            StatisticsHelper.getInstance().onEvent(
                AppConfig.instance,
                "14_cdyb_mdsj"
            )
            // Cancelling first keeps a later tick from reaching zero and invoking callback(1) a
            // second time.
            countDownTimer?.cancel()
            countDownView?.text = "${(if (adSwitch) "观看视频广告领取奖励" else "")}${if (redSwitchOn) "(自动领取中...)" else ""}"
            callback.invoke(1)
        }
        val spannableBuilderCoin: SpannableStringBuilder
        // With an empty money string coin_tv keeps whatever text the layout gives it.
        if (userDataBean.nuser_red_money.isNotEmpty()) {
            spannableBuilderCoin = SpannableStringBuilder()
            // The unit character gets its own span so it renders at 27dp after the money text,
            // which keeps the layout's size.
            val spannable = SpannableString("元")
            spannable.setSpan(
                AbsoluteSizeSpan(27, true),
                0,
                spannable.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableBuilderCoin.append(userDataBean.nuser_red_money)
            spannableBuilderCoin.append(spannable)
            coinTv.text = spannableBuilderCoin
        }
        watchVideo.animation = AnimationUtils.loadAnimation(activity, R.anim.dialog_double_btn_anim)
        // Writes false under this key every time the dialog is created.
        PreferenceStore.putBoolean("KEY_SHOW_GUIDE", false)
        if (!AdStatus.isRewardAdLoaded()) {
            // Preloads a reward ad only when none is reported loaded, so the watch path does not
            // wait on a load.
            RewardXrhlSinglePresenter.instance.preload(activity)
        }
        StatisticsHelper.getInstance().onEvent(
            AppConfig.instance,
            "13_cdyb_mdsj"
        )
        val drawable = if (adSwitch) {
            AppCompatResources.getDrawable(activity, R.drawable.newer_red_bg_btn).apply {
                // setCompoundDrawablesRelative draws with the drawable's own bounds, so without
                // these the icon would have zero size.
                this?.let { it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight) }
            }.also {
                countDownView?.text = "观看视频广告领取奖励"
                countDownView?.let {
                    it.visible()
                }
            }
        } else {
            // This may be undone at once: refreshCountDownText shows the view again whenever its
            // text is non-empty.
            countDownView?.gone()
            null
        }
        watchVideo.setCompoundDrawablesRelative(drawable, null, null, null)
        refreshCountDownText()
    }

    override fun onShow() {
        super.onShow()
        // With the delay on, the close icon appears 3 s after showing, and only if the activity is
        // still alive by then; the visibility change runs on the main thread.
        if (AppConfig.instance.isCloseDelayEnabled()) {
            GlobalScope.launch {
                delay(3000)
                withContext(Dispatchers.Main) {
                    if (ActivityUtils.isActivityAlive(activity)) {
                        closeView?.visible()
                    }
                }
            }
        } else {
            closeView?.visible()
        }
        if (redSwitchOn) {
            startCountDown()
        }
    }

    private fun refreshCountDownText() {
        var countDownText =
            "${(if (adSwitch) "观看视频广告领取" else "")}"
        // E.g. adSwitch false, redSwitchOn true, redSeconds 5 gives only the bracketed 5-second
        // part, so the view stays visible; with both switches off the text is empty and the view
        // is hidden.
        if (redSwitchOn && redSeconds > 0) {
            countDownText += "(${redSeconds}秒后自动领取)"
        }
        countDownView?.run {
            visibility = if (TextUtils.isEmpty(countDownText)) View.GONE else View.VISIBLE
            text = countDownText
        }
    }

    @SuppressLint("SetTextI18n")
    private fun startCountDown() {
        if (!ActivityUtils.isActivityAlive(activity)) return
        // The null check stops a second timer from being stacked on the first.
        if (countDownTimer == null) {
            countDownView?.visible()
            countDownTimer = object : CountDownTimer(
                Long.MAX_VALUE, 1000
            ) {
                override fun onTick(millisUntilFinished: Long) {
                    // The first tick arrives right at start, so with redSeconds 5 the label shows
                    // 4, then 3, 2, 1, and the 0 tick claims.
                    redSeconds--
                    countDownView?.visible()
                    when {
                        redSeconds == 0 -> {
                            countDownView?.text = "观看视频广告领取(自动领取中...)"
                            callback.invoke(1)
                            cancel()
                        }

                        redSeconds >= 0 -> {
                            countDownView?.text =
                                "${(if (adSwitch) "观看视频广告领取" else "")}(${redSeconds}秒后自动领取)"
                        }
                    }
                }

                override fun onFinish() {

                }
            }
            countDownTimer?.start()
        }
    }


}
