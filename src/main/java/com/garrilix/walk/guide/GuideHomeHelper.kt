/*
 * Runs a guide sequence: first an optional new-user red packet popup, then a one-time
 * GoldRedDialog, then an optional ZfbRta step, and it ends by posting GuideFlowEvent on EventBus.
 * startGuide is the entry point. Most close and failure paths re-enter continueGuideFlow, which
 * reads flags to pick the next stage. Per-instance flags stop each popup from opening twice on one
 * helper, while companion flags (gold dialog, RTA state, current popup) are shared by all
 * instances. Separate public methods show RandomTxDialog, LimitedActivityDialog and
 * RedPacketDialogFragment.
 */
package com.garrilix.walk.guide

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.garrilix.ad.msdk.helper.ADHelper
import com.garrilix.ad.msdk.presenter.RewardSingleNewPresenter
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.activity.WebActivity
import com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog
import com.garrilix.common.app.AppId
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.bean.qcjb.SignupActivityBean
import com.garrilix.common.bean.reward.RedRewardResultBean
import com.garrilix.common.bean.walk.AppUpdateEvent
import com.garrilix.common.bean.walk.RedPacketBean
import com.garrilix.common.event.AdPlace
import com.garrilix.common.event.GoldRewardEvent
import com.garrilix.common.event.GoldSource
import com.garrilix.common.event.GuideFlowEvent
import com.garrilix.common.event.GuideStateEvent
import com.garrilix.common.event.TaskGuideEvent
import com.garrilix.common.event.ZfbRtaEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ReportRequest
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.common.utils.SingletonHolder
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.dialog.RandomTxDialog
import com.garrilix.walk.dialog.RedPacketDialogFragment
import com.garrilix.walk.dialogk.KNewUserRedPacketDialog
import com.garrilix.walk.home.model.RedRewardModel
import com.garrilix.walk.home.model.SignupModel
import com.garrilix.walk.reward.dialog.GoldRedDialog
import com.garrilix.walk.reward.fragment.RedRewardResultFragment
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import org.greenrobot.eventbus.EventBus
import unnamed.ActivityUtils
import unnamed.AppConfig
import unnamed.AppConfig2
import unnamed.DimenUtils
import unnamed.LogUtils
import unnamed.ResultCallback
import unnamed.SignInHelper
import unnamed.StatHelper
import unnamed.UserManager

/**
 * The constructor is private, so instances come from the companion, which hands SingletonHolder
 * the constructor reference taking an Activity. activity may be null; most methods check
 * ActivityUtils.isAlive before using it.
 */
class GuideHomeHelper private constructor(val activity: Activity?) {

    private val TAG = "GuideHomeHelper"
    /**
     * Bound to the main looper, so the delayed new-user dialog posted by startGuide is built on
     * the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Per-instance guards: each is set the first time its dialog shows and is never cleared in
     * this class, so a second call on the same instance returns early.
     */
    private var newUserDialogShown = false
    private var limitedDialogShown = false
    private var randomTxShown = false
    /**
     * Passed to RedPacketDialogFragment when it is shown, and read for hongbao_gold in its result
     * callback.
     */
    private var redPacketBean: RedPacketBean? = null

    // ======================== 工具方法 ========================

    private fun createPopupBuilder(activity: Activity): XPopup.Builder {
        // Popups from this builder ignore back press, outside touches and drag, so they close only
        // through their own buttons, whose callbacks move the guide on. Each popup is destroyed on
        // dismiss rather than reused.
        return XPopup.Builder(activity).apply {
            popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
            dismissOnBackPressed(false)
            enableDrag(false)
            isDestroyOnDismiss(true)
            autoOpenSoftInput(false)
            moveUpToKeyboard(false)
            dismissOnTouchOutside(false)
        }
    }

    // ======================== 新用户红包流程 ========================

    /**
     * 领取新人红包奖励并展示结果页
     */
    private fun requestNewUserRedReward() {
        // Both callbacks first dismiss the new-user popup held in currentPopup, if it is still
        // showing, before moving on.
        val redRewardModel: RedRewardModel = RedRewardModel(object : ResultCallback<RedRewardResultBean?> {
            override fun onError(errMsg: String, errCode: Int) {
                LogUtils.e(TAG, "errMsg = $errMsg")
                if (currentPopup != null && currentPopup!!.isShow()) {
                    currentPopup?.dismiss()
                }
                // On failure the guide goes on to the gold and RTA stages instead of stalling.
                continueGuideFlow()
            }

            override fun onSuccess(data: RedRewardResultBean?, dataSize: Int) {
                if (currentPopup != null && currentPopup!!.isShow()) {
                    currentPopup?.dismiss()
                }
                // A null result moves the guide on, as an error does.
                if (data == null) {
                    continueGuideFlow()
                    return
                }
                // The flag is also set when the dialog is shown; setting it here again records the
                // reward as taken.
                AppConfig2.putBoolean("KEY_NEW_USER_RED", true)
                // display reward result
                val json: String = try {
                    gson.toJson(data)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                val bundle = Bundle().apply {
                    putString("reward_take_red_result", json)
                    // Type 1 tags this new-user path, and continueGuideFlow opens the same
                    // fragment with 2. This success path does not call continueGuideFlow itself.
                    putInt("from_type_reward_result", 1)
                }
                BaseReplaceFragmentActivity.start(RedRewardResultFragment(), activity!!, bundle)
            }
        })
        redRewardModel.request(UserManager.getInstance().userId)
    }

    /**
     * 显示新用户红包弹窗
     */
    private fun showNewUserDialog(bean: AppConfigBean.UserDataBean) {
        // Liveness and newUserDialogShown guard against a repeated post from startGuide stacking a
        // second popup.
        if (!ActivityUtils.isAlive(activity) || newUserDialogShown) return
        ReportRequest().report(null)
        newUserDialogShown = true
        LogUtils.i("NewUserToAds ", "---显示新人红包弹窗---")
        val builder = createPopupBuilder(activity!!)
        builder.maxWidth(ScreenUtils.getScreenWidth(activity))
        // Type 1 from the dialog means claim; any other value is handled as close.
        val newUserDialog = KNewUserRedPacketDialog(activity, bean) { type ->
            if (type == 1) {
                handleNewUserReward(bean)
            } else {
                LogUtils.i("NewUserToAds ", "---关闭新人红包弹窗---")
                // When nuser_double_red_packet is 0, closing posts AppUpdateEvent before the guide
                // resumes.
                if (AppConfig.mAppConfigBean.nuser_double_red_packet == 0) {
                    EventBus.getDefault().post(AppUpdateEvent(true, ""))
                }
                // With show_splash_close_nuser equal to 1, the sign-in check runs first and
                // continueGuideFlow runs only in its callback.
                if (AppConfig.mAppConfigBean != null && AppConfig.mAppConfigBean.show_splash_close_nuser == 1) {
                    SignInHelper.checkSignIn(activity) { continueGuideFlow() }
                } else {
                    continueGuideFlow()
                }
            }
        }
        builder.asCustom(newUserDialog)
        newUserDialog.show()
        // Kept in the companion so the reward callbacks in requestNewUserRedReward can dismiss it.
        currentPopup = newUserDialog
        // 标记已弹过新人弹窗
        AppConfig2.putBoolean("KEY_NEW_USER_RED", true)
        // Clearing the new-user flags together with setting KEY_NEW_USER_RED makes the startGuide
        // condition false next time, so the popup appears once per user.
        AppConfig.mAppConfigBean.setNewConfig(false)
        AppConfig.mAppConfigBean.userData?.isNew = 0
    }

    private fun handleNewUserReward(bean: AppConfigBean.UserDataBean) {
        // With nuser_ad_switch off, the reward is requested at once; otherwise a rewarded video
        // plays first.
        if (!bean.nuser_ad_switch) {
            requestNewUserRedReward()
        } else {
            LogUtils.i("NewUserToAds ", "---显示新人红包弹窗，激励视频---")
            // 播放激励视频
            val presenter: RewardSingleNewPresenter = RewardSingleNewPresenter.getInstance(activity!!)
            presenter.setAutoShow(true)
            // The listener overrides only success, so requestNewUserRedReward runs after the video
            // reports success.
            presenter.show(activity!!, AdPlace.NEW_USER_RED, object : RewardSingleNewPresenter.Listener {
                override fun success() {
                    requestNewUserRedReward()
                }
            })
        }
    }

    /**
     * 显示新人红包弹窗fragment
     */
    fun showRedPacketDialogFragment() {
        if (!ActivityUtils.isAlive(activity)) return
        LogUtils.i("NewUserToAds ", "---新用户获得奖励，红包弹窗---")
        val fragment = RedPacketDialogFragment.newInstance()
        // The host activity must be a FragmentActivity for this cast to hold.
        fragment.show((activity as FragmentActivity?)!!.supportFragmentManager, "RedPacketDialog", redPacketBean)
        // Code 1 posts GoldRewardEvent with the packet's gold, or "0" when it is absent. Any other
        // code ends in continueGuideFlow, after an interstitial when that is enabled.
        fragment.setOnResultListener { dialogCode: Int ->
            if (dialogCode == 1) {
                Log.e("666666", "领过新人翻倍-展示金币动画-111")
                // 新人金币动画
                EventBus.getDefault().post(GoldRewardEvent(true, redPacketBean?.hongbao_gold ?: "0", GoldSource.NEWER_DOUBLE_RED))
            } else {
                // A missing config or switch counts as 1, so by default the interstitial is shown.
                // Both ad callbacks resume the guide.
                val showAd: Int = AppConfig.mAppConfigBean?.ad_cddn_list?.gbfbhb_cqp_switch ?: 1
                if (showAd == 1) {
                    ADHelper.showInteractionAd(activity, 24004, null, {
                        continueGuideFlow()
                    }, {
                        continueGuideFlow()
                    })
                } else {
                    continueGuideFlow()
                }
            }
        }
    }

    // ======================== 随机提现弹窗 ========================

    /**
     * 随机提现弹窗
     */
    fun showRandomTxDialog(onContinue: (Int) -> Unit) {
        // The dialog shows at most once per instance, and the stored counter grows once per actual
        // display: for example, a stored 2 becomes 3.
        if (!ActivityUtils.isAlive(activity) || randomTxShown) return
        randomTxShown = true
        // 累计随机提现弹窗展示次数
        val count = AppConfig2.getInt("SHOW_RANDOM_TX_DIALOG_COUNT", 0)
        AppConfig2.putInt("SHOW_RANDOM_TX_DIALOG_COUNT", count + 1)
        val builder = createPopupBuilder(activity!!)
        // The width is capped at screen width minus 56 dp, which leaves 28 dp on each side.
        builder.maxWidth(ScreenUtils.getScreenWidth(activity) - DimenUtils.dp(56))
        // onContinue is passed straight to the dialog; this method never calls continueGuideFlow.
        val dialog = RandomTxDialog(activity, onContinue)
        builder.asCustom(dialog)
        dialog.show()
    }

    // ======================== 限时活动弹窗 ========================

    /**
     * 限时活动弹窗
     */
    fun showLimitedActivityDialog(launcher: ActivityResultLauncher<Intent?>?) {
        if (!ActivityUtils.isAlive(activity) || limitedDialogShown) return
        limitedDialogShown = true
        val builder = createPopupBuilder(activity!!)
        builder.popupWidth(0).maxWidth(ScreenUtils.getScreenWidth(activity))
        val listener: LimitedActivityDialog.Listener = object : LimitedActivityDialog.Listener {
            override fun onSignUp() {
                // Sign-up and close both set KEY_WALK_HOME_SHOW_GUIDE, after which shouldShowGuide
                // returns false.
                AppConfig2.putBoolean("KEY_WALK_HOME_SHOW_GUIDE", true)
                // 点击报名
                SignupModel(object : ResultCallback<SignupActivityBean.Result?> {
                    override fun onError(errMsg: String?, errCode: Int) {
                        ToastHelper.show("报名失败!")
                    }

                    override fun onSuccess(data: SignupActivityBean.Result?, dataSize: Int) {
                        // A null result or a bm_is_success of "0" counts as failure. Anything else
                        // sets bmCgStatus to 2, starts AnswerQYActivity through the launcher when
                        // one was given, and records the sign-up in GuideMainUtils.
                        if (data == null || data.bm_is_success == "0") {
                            ToastHelper.show("报名失败!")
                        } else {
                            AppConfig.mAppConfigBean?.userData?.bmCgStatus = 2
                            val signUpIntent = Intent(activity, AnswerQYActivity::class.java)
                            launcher?.launch(signUpIntent)
                            // 设置报名成功
                            GuideMainUtils.instance.setSignedUp(true)
                        }
                    }
                }).signup()
            }

            override fun onRules() {
                // When the config is missing or the link is empty, a toast is shown instead of
                // opening WebActivity.
                val rulesLink = if (AppConfig.mAppConfigBean != null) AppConfig.mAppConfigBean.ctivity_rules_link else null
                if (!TextUtils.isEmpty(rulesLink)) {
                    val webIntent = Intent(activity!!, WebActivity::class.java)
                    webIntent.putExtras(bundleOf(
                        "web_url" to rulesLink,
                        "web_titlebar_bg_is_alpha" to true
                    ))
                    activity!!.startActivity(webIntent)
                } else {
                    ToastHelper.show("暂无链接")
                }
            }

            override fun onClose() {
                AppConfig2.putBoolean("KEY_WALK_HOME_SHOW_GUIDE", true)
                // Which event is posted depends on GuideMainUtils: TaskGuideEvent once the guide
                // is finished, GuideStateEvent before that.
                if (GuideMainUtils.isGuideFinished()) {
                    EventBus.getDefault().post(TaskGuideEvent(true))
                } else {
                    EventBus.getDefault().post(GuideStateEvent(true))
                }
            }
        }
        val dialog = LimitedActivityDialog(activity, listener)
        builder.asCustom(dialog)
        dialog.show()
    }

    // ======================== 引导流程主入口 ========================

    private var guideStarted = false

    /**
     * 启动引导流程（新用户红包弹窗）
     */
    fun startGuide() {
        // guideStarted turns repeat calls on the same instance into no-ops; GuideMainUtils is
        // started before the new-user check.
        if (guideStarted) return
        guideStarted = true
        // 新用户处理
        GuideMainUtils.instance.start()
        // The new-user popup is shown only when userData exists, isNew is nonzero and
        // KEY_NEW_USER_RED is unset, and it is posted 400 ms later on the main handler.
        if (AppConfig.mAppConfigBean.userData != null && AppConfig.mAppConfigBean.userData.isNew != 0 && !AppConfig2.getBoolean("KEY_NEW_USER_RED", false)) {
            StatHelper.getInstance().onEvent(AppId.APP_ID, "count_show_new_user_red")
            mainHandler.postDelayed({ showNewUserDialog(AppConfig.mAppConfigBean.userData) }, 400)
        } else {
            // 非新用户或新人红包已处理，直接进入下一步
            continueGuideFlow()
        }
    }

    /**
     * 继续引导流程（签到金币弹窗 -> RTA -> 任务引导）
     */
    fun continueGuideFlow() {
        // Each call advances at most one stage, using companion flags that outlive any single
        // instance. Example, with show_sign_reward 0, isRta_is_tx false and the ZfbRta switch on:
        // call 1 opens GoldRedDialog and returns. Its close callback, after the sign-in check,
        // makes call 2, which posts ZfbRtaEvent. A later call finds rtaPending set and posts
        // GuideFlowEvent.
        val config = AppConfig.mAppConfigBean

        // 触发签到金币领取逻辑
        if (!goldRedShown && config != null && config.show_sign_reward == 0) {
            val act = activity
            if (act != null) {
                // Set before showing, so the re-entry from the dialog's callback skips this stage.
                goldRedShown = true
                // The first callback resumes the guide after the sign-in check. The second opens
                // the reward result page with type 2 and does not resume the guide here.
                GoldRedDialog.show(act, {
                    SignInHelper.checkSignIn(activity) { continueGuideFlow() }
                }, { data: RedRewardResultBean ->
                    val json: String = try {
                        gson.toJson(data)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        ""
                    }
                    val bundle = Bundle().apply {
                        putString("reward_take_red_result", json)
                        putInt("from_type_reward_result", 2)
                    }
                    BaseReplaceFragmentActivity.start(RedRewardResultFragment(), activity!!, bundle)
                })
                // Returning here puts off the RTA stage until a callback re-enters.
                return
            }
        }

        // 领取后检查 RTA
        if (rtaPending) {
            // RTA 流程完成，发送任务引导事件
            rtaPending = false
            EventBus.getDefault().post(GuideFlowEvent(true, true))
        } else {
            // 检查是否需要 RTA
            if (!zfbRtaShown && config!!.isRta_is_tx == false && config.isZfb_rta_switch) {
                // Both flags are set before posting, so ZfbRtaEvent fires once and the following
                // call completes the flow.
                zfbRtaShown = true
                rtaPending = true
                EventBus.getDefault().post(ZfbRtaEvent())
            } else {
                // 既不签到也不 RTA，直接发送任务引导事件
                EventBus.getDefault().post(GuideFlowEvent(true, true))
            }
        }
    }

    fun reset() {
    }

    // ======================== 伴生对象 ========================

    companion object : SingletonHolder<GuideHomeHelper, Activity>(::GuideHomeHelper) {
        /**
         * Companion state is shared by every GuideHomeHelper instance, unlike the per-instance
         * dialog flags.
         */
        private val gson: Gson by lazy { Gson() }
        private var currentPopup: BasePopupView? = null
        private var goldRedShown = false
        private var rtaPending = false
        /**
         * setZfbRtaShown lets callers set or clear this flag. Once cleared, continueGuideFlow can
         * post ZfbRtaEvent again when rtaPending is false.
         */
        private var zfbRtaShown = false
        private var rtaDone = false

        fun shouldShowGuide(): Boolean {
            // Returns true until the limited-activity dialog's sign-up or close stores
            // KEY_WALK_HOME_SHOW_GUIDE.
            return !AppConfig2.getBoolean("KEY_WALK_HOME_SHOW_GUIDE", false)
        }

        fun setZfbRtaShown(shown: Boolean) {
            this.zfbRtaShown = shown
        }

        fun isRtaDone(): Boolean = rtaDone
    }
}
