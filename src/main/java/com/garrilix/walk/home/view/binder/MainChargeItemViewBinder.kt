/*
 * Renders the home screen's charge header item in a multitype RecyclerView list. The header shows
 * charge-reward text with timed gold pop-ups, the battery view, the user's gold, up to four task
 * slots, a lucky-packet countdown and a flipper of app cards. onBindViewHolder drives each refresh
 * in a fixed order: charge text, app flipper, task slots, countdown, gold buttons, then guides.
 * The ViewHolder turns taps into EventBus posts, listener calls or activity starts. It registers
 * with EventBus and the guide LiveData only while its countdown view is attached. Binder and
 * holders share HomePresenter.chargeRewardLiveData and the companion fields, and the holder's
 * reward handler mutates and re-posts the reward bean.
 */
package com.garrilix.walk.home.view.binder

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.RectF
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import cn.iwgang.countdownview.CountdownView

import com.garrilix.common.app.AppConfig
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.EventTaskClick
import com.garrilix.common.bean.walk.GetTaskListEvent
import com.garrilix.common.bean.walk.GuideTouchEvent
import com.garrilix.common.bean.walk.HomeListCornersEvent
import com.garrilix.common.bean.walk.HomeSignTask
import com.garrilix.common.bean.walk.JumpAppDataBean
import com.garrilix.common.bean.walk.MainGuideEvent
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.common.bean.walk.YunDongEvent
import com.garrilix.common.event.CashGuideEvent
import com.garrilix.common.event.LimitSqhbEvent
import com.garrilix.common.event.RandomRedPacketEvent
import com.garrilix.common.event.SignedRewardEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.receiver.BatteryChangingReceiver
import com.garrilix.common.utils.AppInstaller
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.DialogUtils
import com.garrilix.common.utils.PackageUtils
import com.garrilix.common.utils.RomChecker
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.common.widget.TuiAAdTaskWrapper
import com.garrilix.walk.R
import com.garrilix.walk.databinding.ItemAppFlowBinding
import com.garrilix.walk.databinding.MainChargeItemLayoutBinding
import com.garrilix.walk.guide.GuideMainUtils
import com.garrilix.walk.home.activity.InnerSplashActivityNew
import com.garrilix.walk.home.presenter.HomePresenter
import com.garrilix.walk.home.view.HomeBatteryView
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity
import com.garrilix.walk.utils.ChargeUtils
import com.garrilix.walk.utils.MoneyUtils
import com.garrilix.walk.utils.NetworkUtils
import com.garrilix.walk.utils.TimeUtils

import me.drakeet.multitype.ItemViewBinder
import me.hgj.jetpackmvvm.ext.util.layoutInflater
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AppDownloader
import unnamed.DelayedRunnable
import unnamed.DimenUtils
import unnamed.FlowTopListener
import unnamed.GoldRewardListener
import unnamed.ImageLoader
import unnamed.LogUtils
import unnamed.SizeUtils
import unnamed.SpUtils
import unnamed.StatUtils
import unnamed.TaskScheduler
import unnamed.UserInfoManager
import unnamed.click

/**
 * The context is used for toasts, dialogs, downloads and inflating app cards. On every bind, the
 * presenter gets the bound holder as its gold reward listener and flowTopListener is handed to the
 * holder.
 */
class MainChargeItemViewBinder(
    private val context: Context,
    private val presenter: HomePresenter,
    private val flowTopListener: FlowTopListener
) : ItemViewBinder<NewHomeMainUserInfo, MainChargeItemViewBinder.ViewHolder>() {

    /**
     * Removed from appViewModel.chargingState and reset to null in onViewDetachedFromWindow when
     * it holds an observer.
     */
    private var batteryObserver: Observer<Boolean>? = null

    /**
     * Stays null until downloadApp gets past its empty-link check. clickAppItem reads its
     * isDownloading flag to refuse a second download while one is running.
     */
    private var appDownloader: AppDownloader? = null
    /**
     * Set once the "cashicon-show" stat is sent, so that stat goes out at most once per binder
     * instance even though binding repeats.
     */
    private var cashIconShown = false

    /**
     * Built on first use. onViewAttachedToWindow registers it on every attach and
     * onViewDetachedFromWindow unregisters it on every detach.
     */
    private val batteryReceiver: BatteryChangingReceiver by lazy {
        BatteryChangingReceiver()
    }

    /**
     * Shows a toast and stops when the bean or its down_link is null or empty. It reuses the
     * downloader from AppDownloader.getInstance and returns silently while that downloader is
     * busy. Otherwise it starts a download without a notification, using the launcher icon and the
     * bean's description.
     */
    private fun downloadApp(jumpAppDataBean: JumpAppDataBean?) {
        if (TextUtils.isEmpty(jumpAppDataBean?.down_link)) {
            ToastHelper.show("下载链接为空！")
            return
        }
        appDownloader = AppDownloader.getInstance(context)
        if (appDownloader?.isDownloading == true) {
            return
        }
        appDownloader
            ?.setFileName(jumpAppDataBean?.pkg_name + ".apk")
            ?.setUrl(jumpAppDataBean?.down_link)
            ?.setShowNotification(false)
            ?.setDesc(jumpAppDataBean?.desc)
            ?.setIconRes(R.mipmap.ic_launcher)
            ?.start()
    }

    /**
     * Fills one slot from a task bean and starts its shake. When the slot previously held a zfbhd
     * task and a different bean object is bound now, the ad is detached first. The check uses
     * identity (!==), so a fresh bean with equal content still detaches, and a zfbhd bean
     * re-attaches below.
     */
    private fun bindTaskItem(holder: ViewHolder, slot: TaskSlot, task: MainHeaderTaskBean) {
        if (slot.task?.type == "zfbhd" && slot.task !== task) {
            holder.adTaskWrapper.detachAd()
        }
        slot.task = task

        // A times value above 1 locks the slot and shows a countdown text instead of the name. For
        // example, times = 90 passes 90000 ms to TimeUtils.format and makes taps show the cooling
        // toast. A times value of 0 or 1 makes the slot clickable with its name shown.
        if (task.times > 1) {
            slot.isClickable = false
            slot.titleView.text = TimeUtils.format(task.times * 1000)
        } else {
            slot.isClickable = true
            slot.titleView.text = task.name
        }

        // The width is reset to WRAP_CONTENT on every bind because the zfbhd branch widens the
        // same view to 100dp, and a recycled slot may now hold another type.
        val contentView = slot.contentView
        val lp = contentView.layoutParams
        lp.width = LinearLayout.LayoutParams.WRAP_CONTENT
        contentView.layoutParams = lp

        // onBindViewHolder hides every slot before binding, so only slots that receive a bean
        // become visible here. The tag starts invisible, which keeps its space, and only the
        // lmkhb, signed and random branches show it.
        slot.rootView.visible()
        slot.titleView.visible()
        slot.tagView.invisible()

        // Each known type picks its own image. Any other type, including gold and sqjl, gets the
        // default gold image.
        when (task.type) {
            "lmkhb" -> {
                slot.tagView.visible()
                slot.tagView.setBackgroundResource(R.mipmap.ic_xuanfuhongbao_tag)
                slot.contentView.setImageResource(R.mipmap.ic_xuanfuhongbao_bg)
            }
            "zfblxj" -> slot.contentView.setImageResource(R.mipmap.home_pic_zfb_hb)
            "zfbhd" -> {
                val lp2 = contentView.layoutParams
                lp2.width = DimenUtils.dp(100f)
                contentView.layoutParams = lp2
                holder.adTaskWrapper.attachAd(slot.contentView, task, 1)
                slot.titleView.gone()
            }
            "signed" -> {
                slot.tagView.visible()
                slot.tagView.setBackgroundResource(R.mipmap.home_pic_qdlxj_tag)
                slot.contentView.setImageResource(R.mipmap.home_pic_qdlxj)
            }
            "random" -> {
                slot.tagView.visible()
                slot.tagView.setBackgroundResource(R.mipmap.home_pic_xjttl_tag)
                slot.contentView.setImageResource(R.mipmap.home_pic_xjttl)
            }
            "baiyuan" -> slot.contentView.setImageResource(R.mipmap.home_pic_byhb)
            else -> slot.contentView.setImageResource(R.mipmap.ic_xuanfujinbi_bg)
        }

        // Every bound slot starts shaking, including slots whose task is still cooling down.
        startTaskShake(holder, slot.rootView)
    }

    /**
     * A null view is ignored. A single TranslateAnimation per holder is created lazily: it moves
     * 15px down over 500 ms and back, repeating forever. That one object is shared by all four
     * slots, by touchGuideObserver and by the restart in onViewAttachedToWindow.
     */
    private fun startTaskShake(holder: ViewHolder, targetView: View?) {
        if (targetView == null) return
        if (holder.goldAnimation == null) {
            holder.goldAnimation = TranslateAnimation(0f, 0f, 0f, 15f).apply {
                duration = 500
                repeatMode = Animation.REVERSE
                repeatCount = Animation.INFINITE
            }
        }
        // restart only when the view isn't already running the shared shake animation
        val needsRestart = targetView.animation != holder.goldAnimation || !targetView.animation.hasStarted() || targetView.animation.hasEnded()
        if (needsRestart) {
            clearViewAnimation(targetView)
            targetView.startAnimation(holder.goldAnimation)
        }
    }

    /**
     * Stops the clickGetGoldTv2 Lottie and makes it invisible while keeping its space.
     * showClickGetGoldAnimation is its counterpart.
     */
    private fun resetGoldAnimation(holder: ViewHolder) {
        val animationView = holder.mViewBinder.clickGetGoldTv2
        animationView.cancelAnimation()
        animationView.invisible()
    }

    /**
     * Handles a tap on an app card's button along one of three paths. If the app is installed, the
     * card is removed from the flipper and the package is marked opened, with yd_app_id or 0. If
     * the device ROM matches a store flag set to true in the bean, AppInstaller handles it: for
     * example, a Xiaomi device only needs online_xiaomi. Otherwise, after several guards, a
     * confirm dialog asks before downloadApp runs.
     */
    private fun clickAppItem(holder: ViewHolder, view: View, jumpAppData: JumpAppDataBean?) {
        val packageName = jumpAppData?.pkg_name ?: ""
        val downLink = jumpAppData?.down_link ?: ""
        val appId = jumpAppData?.yd_app_id

        val isInstalled = PackageUtils.isInstalled(packageName)

        if (isInstalled) {
            holder.appFlowFlipper.removeView(view)
            PackageUtils.markOpened(packageName, appId ?: 0)
        } else {
            val canDirectInstall = RomChecker.run {
                (isXiaomi() && jumpAppData?.online_xiaomi == true) || (isHuawei() && jumpAppData?.online_huawei == true) || (isOppo() && jumpAppData?.online_oppo == true) || (isVivo() && jumpAppData?.online_vivo == true)
            }

            if (canDirectInstall) {
                AppInstaller.install(context, packageName, downLink)
            } else {
                // Returns before any toast or dialog when the hosting activity is destroyed, since
                // a dialog cannot be shown on a destroyed activity's window.
                if (context is Activity) {
                    if (context.isDestroyed) return
                }
                // Only the field is checked, and it is null until the first downloadApp call, so
                // the first tap always passes this guard.
                if (appDownloader?.isDownloading == true) {
                    ToastHelper.show("请等待上个下载完成")
                    return
                }
                // The network check comes before the dialog, so the user is never asked to confirm
                // a download that cannot start.
                if (!NetworkUtils.isAvailable(context)) {
                    ToastHelper.show("当前网络不可用")
                    return
                }
                DialogUtils.showConfirm(context, "确定下载该app?",
                    positiveAction = {
                        downloadApp(jumpAppData)
                    })
            }
        }
    }

    /**
     * Created once per inflated item. It owns the slot views, countdown state, reward handler and
     * shake animation. One onClick serves every clickable view. As GoldRewardListener it receives
     * the presenter's results, and its attach callbacks are tied to countdownView rather than to
     * itemView.
     */
    class ViewHolder(itemView: View, private val mContext: Context) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener, GoldRewardListener, View.OnAttachStateChangeListener {
        /**
         * Together with sqhbReady this encodes three countdown states: claimed, ready, or cooling
         * (both false). setPostSqhbRefresh and countDownEndListener set them, and the
         * count_down_lay_1 click reads them.
         */
        private var sqhbClaimed = false
        private var flowTopListener: FlowTopListener? = null
        private var sqhbReady = false
        /**
         * Milliseconds left on countdownView, saved at detach and used to restart the countdown on
         * the next attach when above 0.
         */
        private var countdownRemainTime: Long = 0
        var goldAnimation: Animation? = null
        /**
         * Replaced on every bind. signTask reads through it on each access, so it always reflects
         * the latest bound data.
         */
        var userInfo: NewHomeMainUserInfo? = null
        private val signTask: HomeSignTask? get() = userInfo?.data?.sign_task
        val mViewBinder = MainChargeItemLayoutBinding.bind(itemView)
        /**
         * The last gold value written to userGoldText. It starts at -1, so the first bind writes
         * the text for any other gold value.
         */
        var shownGold = -1
        /**
         * Only messages with this what value are handled by rewardHandler. Others return false,
         * and updateChargeText schedules and cancels only this code.
         */
        val redPacketMessageWhat = 100012
        /**
         * Runs on the main looper after updateChargeText's delay. Nothing happens when there is no
         * reward bean or the previous pop-up is still animating. Otherwise every_reward_gold is
         * added to reward_gold in place, capped at remain_reward_gold, and the gain is shown, at
         * least 1. For example, reward 40, step 10, remain 45 becomes 45 and shows "+5". After the
         * pop-up ends, the same bean is set on the LiveData again so its observers are dispatched.
         */
        val rewardHandler = Handler(Looper.getMainLooper()) {
            if (it.what == redPacketMessageWhat) {
                mViewBinder.chargeGoldAnimationTv.post {
                    val chargeRewardBean = HomePresenter.chargeRewardLiveData
                    if (chargeRewardBean.value == null) return@post
                    val animation = mViewBinder.chargeGoldAnimationTv.animation
                    if (animation == null || !animation.hasStarted() || animation.hasEnded()) {
                        val view = mViewBinder.chargeGoldAnimationTv
                        view.visible()
                        val oldReward = chargeRewardBean.value?.reward_gold ?: 0
                        chargeRewardBean.value?.let { it.reward_gold += it.every_reward_gold }
                        if ((chargeRewardBean.value?.reward_gold ?: 0) > (chargeRewardBean.value?.remain_reward_gold ?: 0)) {
                            chargeRewardBean.value?.let { it.reward_gold = it.remain_reward_gold }
                        }
                        view.text = "+${Math.max((chargeRewardBean.value?.reward_gold ?: 0) - oldReward, 1)}"
                        playRewardAnimation(view) {
                            view.invisible()
                            HomePresenter.chargeRewardLiveData.value = chargeRewardBean.value
                        }
                    }
                }
                true
            } else {
                false
            }
        }
        /**
         * One ad wrapper per holder. bindTaskItem attaches it to a zfbhd slot and detaches it when
         * that slot gets a different bean.
         */
        val adTaskWrapper = TuiAAdTaskWrapper(mContext)
        /**
         * List order fixes the mapping from a bean's 1-based position to a slot: 1 is left top, 2
         * right top, 3 left bottom and 4 right bottom.
         */
        val taskSlots = listOf(
            TaskSlot(mViewBinder.taskLayLeftTop, mViewBinder.taskGoldLeftTop, mViewBinder.taskNameLeftTop, mViewBinder.taskGoldLeftTopTag),
            TaskSlot(mViewBinder.taskLayRightTop, mViewBinder.taskGoldRightTop, mViewBinder.taskNameRightTop, mViewBinder.taskGoldRightTopTag),
            TaskSlot(mViewBinder.taskLayLeftBottom, mViewBinder.taskGoldLeftBottom, mViewBinder.taskNameLeftBottom, mViewBinder.taskGoldLeftBottomTag),
            TaskSlot(mViewBinder.taskLayRightBottom, mViewBinder.taskGoldRightBottom, mViewBinder.taskNameRightBottom, mViewBinder.taskGoldRightBottomTag),
        )
        val batteryView = mViewBinder.batteryView
        val uidText = mViewBinder.uidTv
        val clickCashRedTipsTv = mViewBinder.clickCashRedTipsTv
        val cashRedLottie = mViewBinder.clickCashRedLav

        private val countdownLayout = mViewBinder.countDownLay1
        private val countdownView = mViewBinder.countDownView1
        private val countdownTips = mViewBinder.countDownTips1
        private val withdrawTv = mViewBinder.withdrawTv

        val userGoldText = mViewBinder.userGoldTv
        val clickGetGoldLayout = mViewBinder.clickGetGoldLay
        val clickGetGoldShouZhi = mViewBinder.clickGetGoldShouZhiTv
        val clickGetGoldLottie = mViewBinder.clickGetGoldTv

        private val chbImage = mViewBinder.chbImg
        private val qdImage = mViewBinder.qdImg
        private val chargeImage = mViewBinder.chargeImg
        private val helpView = mViewBinder.helpTv
        private val stepGetGoldView = mViewBinder.stepClickGetGoldBtn

        val feedbackText = mViewBinder.feedbackTv
        val appFlowFlipper = mViewBinder.vfAppFlow
        val mainLayout = mViewBinder.clMain

        private val withdrawLayout = mViewBinder.withdrawLay
        val disableChargeGoldImage = mViewBinder.ivDisableChargeGetGold

        /**
         * Fires every 1000 ms and writes the remaining whole seconds back into the data. A later
         * bind therefore restarts from the current time, not the original one. For example, 59400
         * ms left stores 59.
         */
        private val countDownIntervalListener = CountdownView.OnCountdownIntervalListener { _, time ->
            this@ViewHolder.userInfo?.data?.sqhb_residuetime = time.toInt() / 1000
            LogUtils.d("MainFlowTopItemViewBinder", "mLuckCountDownView onInterval  SqhbResiduetime = $time")
        }

        /**
         * When the countdown finishes, the view switches to the ready state: the timer is hidden,
         * the tip text is shown, and a tap then posts LimitSqhbEvent.
         */
        private val countDownEndListener = CountdownView.OnCountdownEndListener {
            if (it == null) return@OnCountdownEndListener
            LogUtils.d("MainFlowTopItemViewBinder", "mLuckCountDownView end RemainTime = ${it.remainTime}")
            countdownView.visibility = View.GONE
            countdownTips.visibility = View.VISIBLE
            countdownTips.text = "立即领取"
            this@ViewHolder.sqhbReady = true
            this@ViewHolder.sqhbClaimed = false
        }

        /**
         * batteryView calls this when its wave animator is replaced. The fifthAnimation Lottie
         * plays only while reward_gold is still below remain_reward_gold; otherwise it is paused.
         */
        private val refreshGoldAnimation = HomeBatteryView.WaveAnimatorReplaceListener {
            val chargeRewardBean = HomePresenter.chargeRewardLiveData.value
            if (chargeRewardBean != null && chargeRewardBean.reward_gold < chargeRewardBean.remain_reward_gold) {
                startGoldLottieAnimation()
            } else {
                mViewBinder.fifthAnimation.pauseAnimation()
            }
        }

        init {
            // All slots, buttons and images share this holder as their click listener, and onClick
            // tells them apart by view id.
            taskSlots.forEach { it.rootView.setOnClickListener(this) }
            stepGetGoldView.setOnClickListener(this)
            chbImage.setOnClickListener(this)
            qdImage.setOnClickListener(this)
            chargeImage.setOnClickListener(this)
            withdrawTv.setOnClickListener(this)
            countdownLayout.setOnClickListener(this)
            helpView.setOnClickListener(this)
            feedbackText.setOnClickListener(this)

            // The holder's EventBus, guide-observer and countdown bookkeeping follow
            // countdownView's attach and detach events.
            countdownView.addOnAttachStateChangeListener(this)

            countdownView.setOnCountdownIntervalListener(1000L, countDownIntervalListener)
            countdownView.setOnCountdownEndListener(countDownEndListener)
            batteryView.setWaveAnimatorReplaceListener(refreshGoldAnimation)
        }

        /**
         * Acts on the lmkhb slot only while lmkhbTaskIndex points at an existing slot, since -1
         * gives null through getOrNull. A true value stops that slot's shake and sets
         * shouldClearAnimation so later binds keep it still. A false value clears the flag, shows
         * the slot and restarts the shared shake. A null value is ignored.
         */
        private val touchGuideObserver: Observer<Boolean> = Observer {
            if (it == null) return@Observer
            taskSlots.getOrNull(lmkhbTaskIndex)?.rootView?.let { targetView ->
                if (it) {
                    shouldClearAnimation = true
                    targetView.clearAnimation()
                } else {
                    shouldClearAnimation = false
                    targetView.visible()
                    targetView.clearAnimation()
                    targetView.startAnimation(goldAnimation)
                }
            }
        }

        /**
         * Only an explicit false posts CashGuideEvent(true); true and null do nothing.
         */
        private val guideObserver: Observer<Boolean> = Observer {
            if (it == false) {
                EventBus.getDefault().post(CashGuideEvent(true))
            }
        }

        fun setFlowTopListener(listener: FlowTopListener) {
            this.flowTopListener = listener
        }

        /** Starts the lucky-packet countdown from the data's sqhb_residuetime (0 ready, below 0 claimed). */
        fun setPostSqhbRefresh(refresh: Boolean) {
            // Returns without touching the countdown when there is no data or no residue time. For
            // example, 30 shows the timer and starts it at 30000 ms, 0 shows the ready tip, and -1
            // marks the packet claimed.
            val seconds = userInfo?.data?.sqhb_residuetime ?: return
            sqhbClaimed = seconds < 0
            sqhbReady = seconds == 0
            countdownView.visibility = if (seconds > 0) View.VISIBLE else View.GONE
            countdownTips.visibility = if (seconds > 0) View.GONE else View.VISIBLE
            if (seconds > 0) countdownView.start(seconds * 1000L) else countdownView.stop()
        }

        /**
         * Clears any running animation, then pops the view up. It scales from zero around the
         * bottom centre and fades in over 500 ms, while rising by its own height over 1000 ms with
         * deceleration. AnimationSet(false) lets each child keep its own interpolator. The set
         * ends with its longest child, and overAction is posted so it runs after the end callback
         * returns.
         */
        fun playRewardAnimation(targetView: View, overAction: () -> Unit) {
            targetView.clearAnimation()
            val animationSet = AnimationSet(false)
            val scale = ScaleAnimation(
                0f,
                1f,
                0f,
                1f,
                targetView.width.toFloat() / 2,
                targetView.height.toFloat()
            ).apply { duration = 500 }
            val alpha = AlphaAnimation(0f, 1f).apply { duration = 500 }
            val translate = TranslateAnimation(
                0f,
                0f,
                0f,
                -targetView.height.toFloat()
            ).apply {
                duration = 1000
                interpolator = DecelerateInterpolator()
            }

            animationSet.addAnimation(alpha)
            animationSet.addAnimation(scale)
            animationSet.addAnimation(translate)

            animationSet.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    targetView.post { overAction() }
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            targetView.startAnimation(animationSet)
        }

        /**
         * Ignores the bean and message and, 1200 ms later, posts GetTaskListEvent so the task list
         * is reloaded.
         */
        override fun onGoldRewardSuccess(bean: GoldBean, message: String) {
            TaskScheduler.postDelayed(object : DelayedRunnable() {
                override fun run() {
                    EventBus.getDefault().post(GetTaskListEvent())
                }
            }, 1200L)
        }

        override fun onError(errMsg: String) {
            LogUtils.d("MainFlowTopItemViewBinder", "errMsg = $errMsg")
        }

        /**
         * Fills the shared clickArea in window coordinates once: the withdraw layout's bounds,
         * widened 22dp to the left. While the layout has zero size the rect stays empty, so later
         * binds try again. Once it is set, later binds leave it unchanged.
         */
        fun cacheTouchArea() {
            val location = IntArray(2)
            if (clickArea.isEmpty) {
                withdrawLayout.getLocationInWindow(location)
                if (withdrawLayout.width > 0 && withdrawLayout.height > 0) {
                    clickArea.set(
                        location[0].toFloat() - SizeUtils.dp2px(22),
                        location[1].toFloat(),
                        location[0] + withdrawLayout.width.toFloat(),
                        location[1] + withdrawLayout.height.toFloat()
                    )
                }
            }
        }

        /**
         * Shows and plays the fifthAnimation Lottie. Its listener cancels and hides the view on
         * end or cancel, with the work posted so it runs outside the animator callback.
         */
        private fun startGoldLottieAnimation() {
            val lottieView = mViewBinder.fifthAnimation
            lottieView.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {
                    mViewBinder.fifthAnimation.post {
                        lottieView.cancelAnimation()
                        lottieView.invisible()
                    }
                }

                override fun onAnimationEnd(animation: Animator) {
                    mViewBinder.fifthAnimation.post {
                        lottieView.cancelAnimation()
                        lottieView.invisible()
                    }
                }

                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {}
            })
            lottieView.visible()
            lottieView.post { lottieView.playAnimation() }
        }

        /**
         * Delivered on the main thread, and only while the holder is registered, which means while
         * countdownView is attached. Positions 1 to 3 simulate taps on the step button, the
         * withdraw text and the lmkhb slot. Other positions are ignored.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onGuideTouchEvent(event: GuideTouchEvent) {
            when (event.position) {
                1 -> {
                    stepGetGoldView.performClick()
                }
                2 -> {
                    withdrawTv.performClick()
                }
                3 -> {
                    taskSlots.getOrNull(lmkhbTaskIndex)?.rootView?.performClick()
                }
            }
        }

        override fun onViewAttachedToWindow(v: View) {
            // The isRegistered check avoids registering twice, which EventBus rejects with an
            // exception.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
            if (countdownView != null) {
                // Resumes the countdown from the time saved at the last detach. On the first
                // attach it is 0 and nothing starts here.
                if (countdownRemainTime > 0) {
                    countdownView.start(countdownRemainTime)
                }
            }
            // Restarts the shared shake on every visible slot once goldAnimation exists, since
            // detaching from the window can stop view animations.
            goldAnimation?.let {
                for (slot in taskSlots) {
                    if (slot.rootView.visibility == View.VISIBLE) {
                        slot.rootView.clearAnimation()
                        slot.rootView.startAnimation(goldAnimation)
                    }
                }
            }
            // observeForever has no lifecycle, so these observers stay active until
            // onViewDetachedFromWindow removes them.
            GuideMainUtils.getTouchGuide().liveData.observeForever(touchGuideObserver)
            GuideMainUtils.getOtherGuide().liveData.observeForever(guideObserver)
            LogUtils.d("MainFlowTopItemViewBinder", "CountDown onViewAttachedToWindow  CountDownTime = $countdownRemainTime")
        }

        /**
         * Undoes everything onViewAttachedToWindow set up and saves the countdown's remaining
         * milliseconds. Removing all pending handler messages stops a pop-up from firing on a
         * detached item; updateChargeText schedules a new one on the next bind or battery change.
         */
        override fun onViewDetachedFromWindow(v: View) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
            if (countdownView != null) {
                countdownRemainTime = countdownView.remainTime
            }
            LogUtils.d("MainFlowTopItemViewBinder", "CountDown onViewDetachedFromWindow  CountDownTime = $countdownRemainTime")
            GuideMainUtils.getTouchGuide().liveData.removeObserver(touchGuideObserver)
            GuideMainUtils.getOtherGuide().liveData.removeObserver(guideObserver)
            rewardHandler.removeCallbacksAndMessages(null)
        }

        override fun onClick(v: View) {
            // Returns when itemView has no context. The branches below start activities from this
            // context.
            val context = itemView.context ?: return

            when (v.id) {
                R.id.withdrawTv -> {
                    val intent = Intent(context, InnerSplashActivityNew::class.java)
                    intent.putExtra(InnerSplashActivityNew.KEY, 10)
                    context.startActivity(intent)
                    StatUtils.get().onEvent(AppConfig.instance, "23_cdyb_mdsj")
                }
                R.id.task_lay_right_top,
                R.id.task_lay_right_bottom,
                R.id.task_lay_left_bottom,
                R.id.task_lay_left_top -> {
                    // Only the task slots go through ClickUtils.canClick, so rapid taps on a slot
                    // are dropped there.
                    if (!ClickUtils.canClick()) return

                    // The slot is found by the tapped view's id. A slot that has never been bound
                    // has no task and is ignored.
                    val slot = taskSlots.firstOrNull { it.rootView.id == v.id } ?: return
                    val task = slot.task ?: return

                    // Slots locked by bindTaskItem because times is above 1 show the cooling toast
                    // instead of acting.
                    if (!slot.isClickable) {
                        ToastUtils.showShort("红包冷却中，请稍后再来!")
                        return
                    }
                    // zfbhd and any type not listed fall to else and do nothing in this handler.
                    when (task.type) {
                        "lmkhb" -> {
                            EventBus.getDefault().post(YunDongEvent("" + task.task_id, false, YunDongEvent.POSITION_MONEY_RED))
                            StatUtils.get().onEvent(AppConfig.instance, "homepg_flowhbicon_click")
                        }
                        "sqjl" -> {
                            EventBus.getDefault().post(YunDongEvent("" + task.task_id, true, YunDongEvent.POSITION_SHOU_QI).apply { setBean(task) })
                            StatUtils.get().onEvent(AppConfig.instance, "29_cdyb_mdsj")
                        }
                        "gold" -> {
                            EventBus.getDefault().post(YunDongEvent("" + task.task_id, false, YunDongEvent.POSITION_RED))
                            StatUtils.get().onEvent(AppConfig.instance, "25_cdyb_mdsj")
                        }
                        "baiyuan" -> {
                            val intent = Intent(mContext, CashRedEnvelopeActivity::class.java)
                            mContext.startActivity(intent)
                            StatUtils.get().onEvent(AppConfig.instance, "30_cdyb_mdsj")
                        }
                        "zfblxj" -> {
                            // The click stat is sent before the limit check, so refused taps are
                            // counted too. Only a positive remain_num reaches flowTopListener.
                            StatUtils.get().onEvent(AppConfig.instance, "cashicon-click", "cashicon-click-count(点击次数)")
                            if (task.remain_num > 0) {
                                flowTopListener?.onFlowTopClick(task)
                            } else {
                                ToastUtils.showShort("今日领取已达上限，请明日再来~")
                            }
                        }
                        "signed" -> {
                            EventBus.getDefault().post(SignedRewardEvent(true, false))
                            StatUtils.get().onEvent(AppConfig.instance, "27_cdyb_mdsj")
                        }
                        "random" -> {
                            // A remain_num of 0 or below shows the limit toast instead of posting
                            // RandomRedPacketEvent. The stat event is sent either way.
                            if (task.remain_num <= 0) {
                                ToastHelper.show("今日领取已达上限，明日再来吧！")
                            } else {
                                EventBus.getDefault().post(RandomRedPacketEvent(task))
                            }
                            StatUtils.get().onEvent(AppConfig.instance, "28_cdyb_mdsj")
                        }
                        else -> return
                    }
                }
                // A claimed packet shows the finished toast, a ready one posts LimitSqhbEvent, and
                // a cooling one shows the cooling toast.
                R.id.count_down_lay_1 -> {
                    if (sqhbClaimed) {
                        ToastUtils.showShort("今日手气红包领取完毕，请明天再来")
                    } else {
                        if (sqhbReady) {
                            EventBus.getDefault().post(LimitSqhbEvent(true, "limitSqhb", LimitSqhbEvent.TYPE, ""))
                        } else {
                            ToastUtils.showShort("手气红包冷却中，请稍后再来")
                        }
                    }
                }
                R.id.chb_img -> {
                    val intent = Intent(context, InnerSplashActivityNew::class.java)
                    intent.putExtra(InnerSplashActivityNew.KEY, 3)
                    context.startActivity(intent)
                }
                R.id.qd_img -> {
                    // Passes signTask as read at tap time, which is null when the bound data has
                    // no sign_task.
                    flowTopListener?.onSignClick(signTask)
                }
                R.id.charge_img -> {
                    val intent = Intent(context, InnerSplashActivityNew::class.java)
                    intent.putExtra(InnerSplashActivityNew.KEY, 4)
                    context.startActivity(intent)
                }
                R.id.stepClickGetGoldBtn -> {
                    // A missing reward bean counts as 0 remaining, so it also shows the limit
                    // toast instead of posting the task click.
                    if ((HomePresenter.chargeRewardLiveData.value?.remain_reward_gold ?: 0) <= 0) {
                        ToastHelper.show("太厉害了，您充电赚金币已达到上限，今日后续充电不再下发奖励，次日恢复，请明日继续！", false)
                    } else {
                        EventBus.getDefault().post(EventTaskClick("power_reward_btn"))
                    }
                    // The stat sent depends only on chargeState, not on whether the limit toast
                    // was shown.
                    if (HomePresenter.chargeState.isRewardAvailable()) {
                        StatUtils.get().onEvent(AppConfig.instance, "33_cdyb_mdsj")
                    } else {
                        StatUtils.get().onEvent(AppConfig.instance, "31_cdyb_mdsj")
                    }
                }
                R.id.helpTv -> {
                    // A missing or empty URL opens nothing, but the stat event is still sent.
                    val url = userInfo?.data?.rhzq_url ?: ""
                    if (!TextUtils.isEmpty(url)) {
                        val intent = Intent(context, WebViewActivity::class.java)
                        val bundle = Bundle()
                        bundle.putString("Url", url)
                        bundle.putString("Task", "H5")
                        bundle.putString("Title", "如何赚钱")
                        bundle.putBoolean("isShowClose", false)
                        bundle.putBoolean("isShow", false)
                        intent.putExtras(bundle)
                        context.startActivity(intent)
                    }
                    StatUtils.get().onEvent(AppConfig.instance, "24_cdyb_mdsj")
                }
                R.id.feedback_tv -> {
                    val intent = Intent(context, WebViewActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("Url", userInfo!!.data.kf_url)
                    bundle.putString("Task", "H5")
                    bundle.putString("Title", "意见反馈")
                    bundle.putBoolean("isShowClose", true)
                    intent.putExtras(bundle)
                    context.startActivity(intent)
                }
            }
        }
    }

    /**
     * Registers the shared battery receiver on each holder attach. The receiver's callback runs a
     * local observer that refreshes this holder's battery view and charge text and asks the
     * presenter to refresh the charge reward.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        batteryReceiver.register(context)
        val observer = Observer<Boolean> { isCharge ->
            holder.batteryView.refreshBattery()
            updateChargeText(holder, isCharge)
            presenter.refreshChargeReward()
        }
        batteryReceiver.setObserver { observer.onChanged(it) }
    }

    /**
     * The item is inflated with its parent for layout params but not attached, because
     * RecyclerView adds the view itself. The binder's context goes to the holder for its ad
     * wrapper and activity starts.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        LogUtils.d("MainFlowTopItemViewBinder", "onCreateViewHolder  ")
        val view = inflater.inflate(R.layout.main_charge_item_layout, parent, false)
        return ViewHolder(view, context)
    }

    /**
     * Counterpart of resetGoldAnimation: shows the clickGetGoldTv2 Lottie and plays it.
     */
    private fun showClickGetGoldAnimation(holder: ViewHolder) {
        val animationView = holder.mViewBinder.clickGetGoldTv2
        animationView.visible()
        animationView.playAnimation()
    }

    private fun playStepLottie(holder: ViewHolder) {
        holder.clickGetGoldShouZhi.playAnimation()
    }

    /**
     * Shows the cash red guide Lottie and its tip text. onBindViewHolder posts this only when the
     * first slot holds a visible lmkhb task.
     */
    private fun showCashRedGuide(holder: ViewHolder) {
        holder.cashRedLottie.visibility = View.VISIBLE
        holder.clickCashRedTipsTv.visibility = View.VISIBLE
        holder.cashRedLottie.playAnimation()
    }

    /**
     * Posted once per binder, 1000 ms after the first bind.
     */
    private fun postMainGuideEvent() {
        EventBus.getDefault().post(MainGuideEvent(0, "首页数据初始化"))
    }

    private fun cacheTouchArea(holder: ViewHolder) {
        holder.cacheTouchArea()
    }

    /**
     * Picks the charge text and schedules the next gold pop-up. Rewards count as available while
     * reward_gold is at most remain_reward_gold and remain is above 0. For example, reward 30,
     * remain 50 while charging shows charge_coin_text with "+30". Not charging with reward 0 shows
     * the no-withdraw text. Remain 0 shows the limit text and the disabled image.
     */
    private fun updateChargeText(holder: ViewHolder, isChargeOn: Boolean) {
        val chargeRewardBean = HomePresenter.chargeRewardLiveData.value
        if (chargeRewardBean != null) {
            val canReward = chargeRewardBean.reward_gold <= chargeRewardBean.remain_reward_gold && chargeRewardBean.remain_reward_gold > 0
            holder.mViewBinder.secondText.text = if (canReward) {
                holder.disableChargeGoldImage.gone()
                if (isChargeOn) {
                    Html.fromHtml(context.getString(R.string.charge_coin_text, "+${chargeRewardBean.reward_gold}"))
                } else {
                    if (chargeRewardBean.reward_gold <= 0) {
                        context.getString(R.string.charge_no_coin_not_withdraw_text)
                    } else {
                        Html.fromHtml(context.getString(R.string.charge_no_coin_text, "+${chargeRewardBean.reward_gold}"))
                    }
                }
            } else {
                holder.disableChargeGoldImage.visible()
                context.getString(R.string.charge_coin_reach_limit_text)
            }

            // Scheduling uses a strict comparison and ChargeUtils, not the isChargeOn argument.
            // For example, reward 50, remain 50 keeps the text but schedules no pop-up.
            // hasMessages prevents stacked messages. The delay is every_reward_time minus one
            // second, never negative: 10 gives 9000 ms.
            val shouldBeRewarded = chargeRewardBean.reward_gold < chargeRewardBean.remain_reward_gold
            if (ChargeUtils.isCharging(context) && shouldBeRewarded) {
                if (!holder.rewardHandler.hasMessages(holder.redPacketMessageWhat)) {
                    holder.mViewBinder.chargeGoldAnimationTv.invisible()
                    val time = Math.max(chargeRewardBean.every_reward_time - 1, 0)
                    holder.rewardHandler.sendMessageDelayed(holder.rewardHandler.obtainMessage(holder.redPacketMessageWhat), time * 1000L)
                }
            } else {
                holder.rewardHandler.removeMessages(holder.redPacketMessageWhat)
                holder.mViewBinder.chargeGoldAnimationTv.invisible()
            }
        } else {
            // Without a reward bean, the text is cleared and no pop-up is scheduled.
            holder.mViewBinder.secondText.text = ""
            holder.mViewBinder.chargeGoldAnimationTv.invisible()
        }
    }

    private fun updateGoldButtons(holder: ViewHolder, data: NewHomeMainUserInfo.NewHomeMainUserInfoDataBean) {
        // Both conditions must hold to stop clickGetGoldTv2. In that case clickGetGoldTv stays
        // visible only while gold remains. Otherwise clickGetGoldTv2 plays and clickGetGoldTv is
        // hidden. Both paths are posted so they run after layout.
        if (!HomePresenter.chargeState.isRewardAvailable() && HomePresenter.chargeState.remainingCount() <= 0) {
            holder.clickGetGoldLayout.post { resetGoldAnimation(holder) }
            val remainGold = HomePresenter.chargeRewardLiveData.value?.remain_reward_gold ?: 0
            holder.clickGetGoldLottie.visibility = if (remainGold <= 0) View.INVISIBLE else View.VISIBLE
        } else {
            holder.clickGetGoldLayout.post { showClickGetGoldAnimation(holder) }
            holder.clickGetGoldLottie.invisible()
        }

        // The finger hint is left untouched while cashRedLottie is visible. Otherwise it plays
        // only while chargeState reports a reward available.
        if (!holder.cashRedLottie.isVisible) {
            if (HomePresenter.chargeState.isRewardAvailable()) {
                holder.clickGetGoldShouZhi.visible()
                holder.clickGetGoldLayout.post { playStepLottie(holder) }
            } else {
                holder.clickGetGoldShouZhi.invisible()
                holder.clickGetGoldShouZhi.cancelAnimation()
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, userInfo: NewHomeMainUserInfo) {
        LogUtils.d("MainFlowTopItemViewBinder", "onBindViewHolder  ")

        // Without data the bind stops here, and the holder keeps whatever the previous bind
        // showed.
        val data = userInfo.data ?: return
        val isCache = userInfo.isCache
        // The charge state comes from appViewModel and defaults to false until it has a value.
        val isChargeOn = appViewModel.chargingState.value ?: false

        updateChargeText(holder, isChargeOn)
        holder.batteryView.refreshBattery()

        holder.feedbackText.isVisible = !TextUtils.isEmpty(userInfo.data.kf_url)

        holder.uidText.text = UserInfoManager.getInstance().getUid()
        holder.setFlowTopListener(flowTopListener)
        // The presenter holds a single listener, so the most recently bound holder receives gold
        // reward callbacks.
        presenter.goldRewardListener = holder
        holder.userInfo = userInfo

        // Posted so the withdraw layout has been measured before its bounds are cached.
        holder.itemView.post { cacheTouchArea(holder) }

        val jumpAppData = userInfo.data.jump_app_data

        // 流量结构
        val inflater = context.layoutInflater
        // Flipping stops before the children are rebuilt, so the flipper never cycles through a
        // half-built list.
        holder.appFlowFlipper.stopFlipping()
        // No app data, or no inflater, hides the whole flow layout and leaves its old cards in
        // place.
        if (jumpAppData == null || jumpAppData.size <= 0 || inflater == null) {
            holder.mainLayout.gone()
        } else {
            holder.appFlowFlipper.removeAllViews()
            jumpAppData.forEach { bean ->
                val viewBinder = ItemAppFlowBinding.inflate(inflater)
                // Typed Comparable so it can hold either the logo URL string or the default
                // drawable resource id, and ImageLoader takes both.
                var logo: Comparable<*>? = bean.logo
                var btnText = bean.btn_text
                var desc = bean.desc
                if (TextUtils.isEmpty(bean.logo)) {
                    logo = R.drawable.bg_pic_default
                }
                ImageLoader.loadRounded(AppConfig.instance, logo, viewBinder.ivLogo, 5f)
                if (TextUtils.isEmpty(desc)) {
                    desc = "暂无描述"
                }
                viewBinder.descText.text = desc
                if (TextUtils.isEmpty(btnText)) {
                    btnText = "去下载"
                }
                viewBinder.btnText.text = btnText
                viewBinder.btnText.click {
                    // The card root is passed so an installed app's card can be removed from the
                    // flipper.
                    clickAppItem(holder, viewBinder.root, bean)
                }
                holder.appFlowFlipper.addView(viewBinder.root)
            }
            // app_lunbo_time is in seconds, and a missing value means 6, giving a 6000 ms
            // interval.
            holder.appFlowFlipper.setFlipInterval((userInfo.data?.app_lunbo_time ?: 6) * 1000)
            holder.mainLayout.visible()
            // A single card is shown without flipping; flipping needs at least two children.
            if (holder.appFlowFlipper.childCount > 1) {
                holder.appFlowFlipper.startFlipping()
            } else {
                holder.appFlowFlipper.stopFlipping()
            }
        }

        // Posts true when there are no app cards, the same case that hides the flow layout.
        EventBus.getDefault().post(HomeListCornersEvent(jumpAppData == null || jumpAppData.size <= 0))

        // The text is rewritten only when gold changed since the last bind.
        if (holder.shownGold != data.gold) {
            holder.userGoldText.text = "${data.gold}"
        }
        holder.shownGold = data.gold
        // Reset before the scan below. Because it lives in the companion, every holder and binder
        // instance sees the new value.
        lmkhbTaskIndex = -1

        val taskBeans = userInfo.getTaskBeanList() ?: emptyList()
        // Every slot is hidden, then only slots that receive a bean are shown again. A position
        // outside 1 to 4 is ignored, and when two beans share a position the later one wins.
        // lmkhbTaskIndex keeps the first lmkhb slot's 0-based index.
        holder.taskSlots.forEach { slot -> slot.rootView.gone() }
        taskBeans.forEach { bean ->
            holder.taskSlots.getOrNull(bean.position - 1)?.let { slot ->
                bindTaskItem(holder, slot, bean)
                if (bean.type == "lmkhb" && lmkhbTaskIndex == -1) {
                    lmkhbTaskIndex = bean.position - 1
                }
            }
        }
        val cashIconVisible = holder.taskSlots.any { it.task?.type == "zfblxj" }
        // Reads each slot's task field and sends the show stat once per binder.
        if (cashIconVisible && !cashIconShown) {
            cashIconShown = true
            StatUtils.get().onEvent(AppConfig.instance, "cashicon-show")
        }

        // Restarts the countdown from the data's sqhb_residuetime on every bind.
        holder.setPostSqhbRefresh(data.yundong_red_time <= 1)

        updateGoldButtons(holder, data)

        val firstSlot = holder.taskSlots.getOrNull(0)
        // The guide appears only when isShowGuideLmk is set, the first slot holds an lmkhb task,
        // and that slot isShown, which requires every ancestor to be visible. Every other case
        // stops and hides the guide Lottie and its tip.
        if (firstSlot != null && data.isShowGuideLmk) {
            val task = firstSlot.task
            if (task?.type == "lmkhb" && firstSlot.rootView.isShown) {
                firstSlot.rootView.post {
                    showCashRedGuide(holder)
                }
            } else {
                holder.cashRedLottie.cancelAnimation()
                holder.cashRedLottie.invisible()
                holder.clickCashRedTipsTv.invisible()
            }
        } else {
            holder.cashRedLottie.cancelAnimation()
            holder.cashRedLottie.invisible()
            holder.clickCashRedTipsTv.invisible()
        }
        // Caches the formatted sign_hot value under KEY_SIGN_RMB_COUNT, but only when formatting
        // gives non-empty text.
        val money = MoneyUtils.format(data.sign_hot)
        if (!TextUtils.isEmpty(money)) {
            SpUtils.putString("KEY_SIGN_RMB_COUNT", money)
        }
        if (firstBind) {
            firstBind = false
            holder.itemView.postDelayed({ postMainGuideEvent() }, 1000)
        }
        // bindTaskItem just restarted the lmkhb slot's shake, so it is cleared again while the
        // touch guide asks for the slot to stay still.
        if (shouldClearAnimation) {
            val targetView = holder.taskSlots.getOrNull(lmkhbTaskIndex)?.rootView
            targetView?.clearAnimation()
        }
    }

    /**
     * Per binder instance. It makes the main guide event fire only after the first bind.
     */
    private var firstBind = true

    /**
     * Accepts null so callers can pass an optional view without checking it first.
     */
    private fun clearViewAnimation(view: View?) {
        view ?: return
        view.clearAnimation()
    }

    /**
     * Undoes the binder's attach work for each holder: the receiver is unregistered every time a
     * holder detaches.
     */
    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        batteryObserver?.let { appViewModel.chargingState.removeObserver(it); batteryObserver = null }
        batteryReceiver.unregister(context)
    }

    /**
     * Groups one slot's views with the bean last bound to it and whether a tap may act on it. The
     * task stays in place across binds until a new bean replaces it.
     */
    class TaskSlot(
        val rootView: ViewGroup,
        val contentView: ImageView,
        val titleView: TextView,
        val tagView: ImageView
    ) {
        var task: MainHeaderTaskBean? = null
        var isClickable: Boolean = true
    }

    /**
     * Companion fields are shared by every binder and holder instance in the process.
     */
    companion object {
        /**
         * The 0-based slot index of the first lmkhb task from the latest bind, or -1 when there is
         * none.
         */
        var lmkhbTaskIndex = -1
        /**
         * Set by touchGuideObserver while the touch guide wants the lmkhb slot still, and read at
         * the end of each bind.
         */
        private var shouldClearAnimation = false
        /**
         * The withdraw area in window coordinates, filled once by cacheTouchArea. It is public, so
         * code outside the binder can read it.
         */
        val clickArea = RectF()
    }
}
