/*
 * Shows the wallet balance and a list of withdraw rules, and drives a withdrawal through several
 * asynchronous steps: balance and account-binding checks, optional phone verification, an optional
 * reward ad, an optional captcha, then a two-phase withdraw request. Tapping a rule stores it in
 * currentRule and selectedIndex, and submitWithdraw starts the chain. Each later step is resumed
 * by a view-model LiveData callback in createObserver, an EventBus event or a BindZfbListener
 * callback. Those steps read the shared fields currentRule, withdrawType and withdrawSubmitted
 * rather than receiving arguments. A second set of paths handles the lives/energy flow reached
 * from rules whose status is 1.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.answer.R
import com.garrilix.answer.databinding.FragmentUserWalletBinding
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.activity.WebActivity
import com.garrilix.answer.mvvm.ui.adapter.WithdrawTaskAdapter
import com.garrilix.answer.mvvm.ui.dialog.EnergyOverDialog
import com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog
import com.garrilix.answer.mvvm.ui.dialog.WithdrawAccountDialog
import com.garrilix.answer.mvvm.viewmodel.UserWalletViewModel
import com.garrilix.common.app.AppConfig
import com.garrilix.common.auth.yidun.YiDunAuthUtil
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.decoration.LinearSpacingItemDecoration
import com.garrilix.common.event.EventConstants
import com.garrilix.common.event.WithdrawEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.Retryable
import com.garrilix.common.network.Status
import com.garrilix.common.utils.AdSwitchChecker
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.home.fragment.AnswerPicGuessIdiomFragment
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import me.hgj.jetpackmvvm.ext.view.gone
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityHelper
import unnamed.BindZfbHelper
import unnamed.BindZfbListener
import unnamed.DimenUtils
import unnamed.LogUtil
import unnamed.RouteUtils
import unnamed.RewardVideoCallback
import unnamed.RewardVideoRequest
import unnamed.StatusBarViewHelper
import unnamed.setOnSingleClickListener

/**
 * Retryable is satisfied by reloading the wallet, and BindZfbListener receives the result of the
 * binding started by walletHelper.
 */
class UserWalletFragment : BaseVmDbFragment<UserWalletViewModel, FragmentUserWalletBinding>(), Retryable,
    BindZfbListener {
    companion object {
        /**
         * javaClass is evaluated inside the companion object, so the tag is the companion class's
         * simple name.
         */
        private val TAG = javaClass.simpleName

        fun getTag() = TAG
    }

    /**
     * Holds the latest wallet payload. It is replaced on every wallet emission, including
     * non-success ones, so it can become null after a failed load.
     */
    private var withdrawResult: AnswerWithdrawBean.Result? = null
    /**
     * The rule whose button was tapped with withdraw_status 2. Every later withdraw step reads its
     * flags, and several steps clear those flags locally once a check passes.
     */
    private var currentRule: AnswerWithdrawBean.Result.Rule_list? = null

    private var walletHelper: BindZfbHelper? = null
    /**
     * Created on the first captcha run and reused for later runs.
     */
    private var captchaListener: CaptchaListener? = null

    private var adPresenter: BestInterFullRewardAdPresenter? = null

    /**
     * Both dialogs are built once and then only shown again, so values passed at construction stay
     * as they were the first time.
     */
    private var energyOverDialog: BasePopupView? = null
    private var limitedActivityDialog: BasePopupView? = null

    private val withdrawTaskAdapter by lazy { WithdrawTaskAdapter() }

    /**
     * Stays -1 until a rule with withdraw_status 2 is tapped; the verification observers use it to
     * update the matching adapter item.
     */
    private var selectedIndex = -1

    /**
     * Set before sending the user to another screen, so onResume reloads the wallet once on
     * return.
     */
    private var needRefreshOnResume = false

    /**
     * False until the first non-null withdraw reply. requestWithdraw sends "1" while it is false
     * and "2" once it is true.
     */
    private var withdrawSubmitted = false
    /**
     * Set by submitWithdraw to 1 or 2 from the binding state and sent as a string with each
     * withdraw request.
     */
    private var withdrawType = -1

    override fun layoutId(): Int {
        return R.layout.fragment_user_wallet
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun createObserver() {
        mViewModel.walletLiveData.observe(this) { resource ->
            mDatabind.resource = resource
            // Any emission ends the pull-to-refresh spinner, whatever its status.
            mDatabind.refreshLayout.isRefreshing = false

            if (!isDestroyedOrDetached) {
                resource?.let {
                    // it.data is stored even for non-success statuses, so the balance text and
                    // later checks follow whatever data that status carries.
                    this.withdrawResult = it.data
                    mDatabind.tvMoney.text = withdrawResult?.money
                    when (it.status) {
                        Status.SUCCESS -> {
                            val result = this.withdrawResult?.level_withdraw;
                            mDatabind.tvLevelTitle.text = result?.title
                            mDatabind.tvLevelDesc.text = result?.desc
                            // The level block and the no-data label are opposites: an empty or
                            // null rule_list hides the block and shows the label.
                            mDatabind.flLevel.visibility =
                                if (result?.rule_list.isNullOrEmpty()) View.GONE else View.VISIBLE
                            withdrawTaskAdapter.setList(result?.rule_list)
                            mDatabind.tvNoData.visibility =
                                if (result?.rule_list.isNullOrEmpty()) View.VISIBLE else View.GONE
                        }
                        else -> {
                            // On non-success statuses the no-data label is hidden, and the list
                            // keeps its previous items.
                            mDatabind.tvNoData.gone()
                        }
                    }
                }
            }
        }

        // Handles both phases of the withdraw request, which are told apart by withdrawSubmitted.
        mViewModel.withdrawLiveData.observe(this) {
            if (isDestroyedOrDetached) return@observe
            // Second phase: a non-null reply completes the withdrawal by showing the account
            // dialog and reloading the balance.
            if (withdrawSubmitted) {
                if (it != null) {
                    needRefreshOnResume = true
                    showWithdrawAccountDialog(withdrawType)
                    loadWalletData()
                } else if (!TextUtils.isEmpty("")) {
                    ToastHelper.showToast("")
                }
            } else {
                // First phase: only a non-null reply advances to the second phase; a null reply
                // leaves withdrawSubmitted false, so a retry starts again with "1".
                withdrawSubmitted = it != null
                it?.let {
                    // A rule with jlsp_num 1 must play a reward ad before the second request. The
                    // ad request carries USER_WALLET_WITHDRAW, the same type
                    // onUserWalletWithdrawEvent checks. Other rules send the second request
                    // directly, running the captcha first when is_verify_captcha is true.
                    if (currentRule?.jlsp_num?.toInt() == 1) {
                        showRewardAd()
                    } else {
                        requestWithdraw(true)
                    }
                }
            }
        }

        mViewModel.bmCgStatusLiveData.observe(this) {
            if (isDestroyedOrDetached) return@observe
            // Only the string "1" counts as success. The cached bmCgStatus is then set to 2
            // locally, so continueLivesAction goes straight to AnswerQYActivity without waiting
            // for a reload.
            if (TextUtils.equals(it, "1")) {
                limitedActivityDialog?.dismiss()
                withdrawResult?.bmCgStatus = 2
                continueLivesAction()
            }
        }

        mViewModel.freeEnergyLiveData.observe(this) {
            // The energy dialog is closed on any reply, and the success toast appears only for a
            // non-null one.
            energyOverDialog?.dismiss()
            if (it != null) {
                ToastHelper.showToast("免费领能量成功")
            }
        }

        // Result of mViewModel.bindWx, which onBindWxEvent triggers. On success the cached bind_wx
        // flag is set and the interrupted withdraw resumes, with phone verification first when the
        // rule requires it.
        mViewModel.bindWxLiveData.observe(this) {
            if (it == true) {
                ToastHelper.showToast("绑定微信成功")
                withdrawResult?.bind_wx = true
                if (currentRule?.is_verify_phone?.toInt() == 1) {
                    tryRequestPermission()
                } else {
                    requestWithdraw(false)
                }
            } else {
                ToastHelper.showToast("绑定微信失败")
            }
        }

        mViewModel.phoneVerifyLiveData.observe(this) {
            if (isDestroyedOrDetached) return@observe
            if (it == true) {
                // Clearing is_verify_phone on both the adapter item and currentRule means a later
                // tap on the same row skips phone verification.
                withdrawTaskAdapter.getItem(selectedIndex).is_verify_phone = 0
                currentRule?.is_verify_phone = 0
                ToastHelper.showToast("手机号认证成功")
                requestWithdraw(false)
            } else {
                // On failure the auth flow is shown again. Its callback falls back to the
                // message-auth screen while the fragment is still attached.
                YiDunAuthUtil.get().showAuth(activity!!) {
                    if (!isDestroyedOrDetached) {
                        startMessageAuthActivity();
                    }
                }
            }
        }

        mViewModel.captchaLiveData.observe(this) {
            if (isDestroyedOrDetached) return@observe
            // Only an explicit true result continues the flow; false or null leaves the withdraw
            // waiting.
            if (it.result == true) {
                withdrawTaskAdapter.getItem(selectedIndex).is_verify_captcha = false
                currentRule?.is_verify_captcha = false

                // After the captcha, phone verification still runs when the rule asks for it.
                // Otherwise the request is sent without another captcha check, so it cannot loop
                // back here.
                if (currentRule?.is_verify_phone?.toInt() == 1) {
                    tryRequestPermission()
                } else {
                    requestWithdraw(false)
                }
            }
        }

        mViewModel.yiDunErrorLiveData.observe(this) {
            if (isDestroyedOrDetached) return@observe
            if (it != null) {
                // When the server reports the captcha attempt as over, the shared captcha instance
                // is destroyed. Any exception from that is only printed.
                if (it.captcha_verify_out == true) {
                    try {
                        Captcha.getInstance().destroy();
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (!TextUtils.isEmpty(it.captcha_verify_out_text)) {
                    ToastHelper.showToast(it.captcha_verify_out_text.toString())
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Registered here and unregistered in onDestroyView, so events are delivered only while
        // the view exists.
        EventBus.getDefault().register(this)

        mDatabind.includeTitle.root.setBackgroundColor(Color.WHITE)

        // The helper gets this fragment as its listener, so binding results arrive in
        // onBindZfbSuccess and onBindZfbFailed.
        walletHelper = BindZfbHelper(activity, this@UserWalletFragment)
        initStatusBar()
        // The phone-auth flow is started as soon as the view is created, before any withdraw is
        // attempted.
        initYiDunAuth()
        initRecyclerView()
        initClickEvents()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun initData() {
        // The layout binding receives this fragment as presenter before the first load.
        mDatabind.presenter = this
        loadWalletData()
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared after one reload, so later resumes do not reload unless something
        // sets it again.
        if (needRefreshOnResume) {
            loadWalletData()
            needRefreshOnResume = false
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerityEvent?) {
        if (isDestroyedOrDetached) return
        if (event != null && event.isSuccess) {
            loadWalletData()
            // After an external verification succeeds, the pending withdraw is resent using the
            // current phase and without a captcha check.
            requestWithdraw(false)
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWxEvent(event: BindWXEvent?) {
        if (isDestroyedOrDetached) return
        if (event != null && !TextUtils.isEmpty(event.code)) {
            // Only bind events tagged with EventConstants.POSITION are handled; events whose
            // position is a different string are ignored.
            if (TextUtils.equals(event.position, EventConstants.POSITION.toString())) {
                mViewModel.bindWx(event.code)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserWalletWithdrawEvent(event: WithdrawEvent?) {
        if (event != null && event.type == EventConstants.USER_WALLET_WITHDRAW) {
            // Zeroing jlsp_num on both copies means a repeat tap on this row skips the reward ad.
            // The request then goes through the captcha check via checkCaptcha true.
            currentRule?.jlsp_num = 0
            withdrawTaskAdapter.getItem(selectedIndex).jlsp_num = 0
            requestWithdraw(true)
        }
    }

    private fun initClickEvents() {
        mDatabind.ivBack.setOnSingleClickListener { activity?.finish() }
        mDatabind.tvWithdrawDetail.setOnSingleClickListener {
            RouteUtils.startRoute("/b_walk_feed/NewWithDrawDataActivity")
        }
        mDatabind.tvBtnWithdraw.setOnSingleClickListener {
            RouteUtils.startRoute("/b_walk_feed/AtmWithDrawActivity")
        }
        // Refresh reloads the wallet and also stops the spinner after 4000 ms, in case no wallet
        // emission arrives.
        mDatabind.refreshLayout.setOnRefreshListener {
            loadWalletData()
            mDatabind.root.postDelayed({ stopRefreshing() }, 4000)
        }
    }

    private fun initStatusBar() {
        ActivityHelper.setStatusBarLight(activity)
        ActivityHelper.setFullScreen(activity)
        // The screen is drawn full screen, so the status bar placeholder is padded by the status
        // bar's height to keep content below it.
        StatusBarViewHelper.setPadding(mDatabind.flStatusBar, ActivityHelper.getStatusBarHeight(activity))
    }

    private fun initRecyclerView() {
        mDatabind.rvWithdrawTask.apply {
            layoutManager = LinearLayoutManager(context)

            // A 13 dp gap is placed between rows.
            addItemDecoration(LinearSpacingItemDecoration(DimenUtils.dp(13), 0, false))
            adapter = withdrawTaskAdapter
        }
        // Only the status button is registered, so taps elsewhere on a row do nothing.
        withdrawTaskAdapter.addChildClickViewIds(R.id.stv_status_btn)
        withdrawTaskAdapter.setOnItemChildClickListener { _, view, position ->
            val item = withdrawTaskAdapter.getItem(position)
            if (view.id == R.id.stv_status_btn) {
                // Status 1 opens the lives flow and status 2 starts a withdrawal. Any other value,
                // or a null one, does nothing.
                when (item.withdraw_status?.toInt()) {
                    1 -> {
                        needRefreshOnResume = true
                        continueLivesAction()
                    }
                    2 -> {
                        // Resetting the phase means every new tap starts the withdraw request at
                        // "1", even if an earlier attempt reached phase two.
                        withdrawSubmitted = false
                        currentRule = item
                        selectedIndex = position
                        submitWithdraw()
                    }
                }
            }
        }
    }

    private fun tryRequestPermission() {
        if (isDestroyedOrDetached) return
        // When AdSwitchChecker reports disabled, the verification step returns and the withdraw
        // chain stops here without a message.
        if (!AdSwitchChecker.isEnabled()) {
            return
        }
        requestPhonePermission()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun submitWithdraw() {
        // Missing amounts count as 0. For example, rule money "5" against balance "3.2" shows the
        // insufficient-balance toast, while a rule with no money always passes this check.
        if ((currentRule?.money?.toFloat()
                ?: 0F) > (withdrawResult?.money?.toFloat() ?: 0F)
        ) {
            ToastHelper.showToast("账户余额不足\n无法提现")
            return
        }
        val bindWx = withdrawResult?.bind_wx
        val bindZfb = withdrawResult?.bind_zfb
        val money = currentRule?.money?.toFloat() ?: 0F
        if (activity == null) return
        // Amounts under 0.1 use type 2. For example, 0.05 with bind_zfb false opens the Alipay
        // binding and resumes in onBindZfbSuccess. A null bind_zfb is not treated as false and
        // continues.
        if (money < 0.1) {
            withdrawType = 2
            if (bindZfb == false) {
                AppConfig.setCaptchaFlag(true)
                walletHelper?.showBind()
                return
            }
        } else {
            // At 0.1 or more with neither account bound, type 1 is chosen and the WeChat binding
            // is started. That path resumes through onBindWxEvent and bindWxLiveData.
            if (bindWx == false && bindZfb == false) {
                withdrawType = 1
                AppConfig.setCaptchaFlag(true)
                mViewModel.submit(activity!!)
                return
            }
            // WeChat is used when it is bound. For example, 1.0 with bind_wx false and bind_zfb
            // true gives type 2.
            withdrawType = if (bindWx == true) 1 else 2
        }
        // Phone verification comes before the first withdraw request; the phone-verification
        // result resumes the flow through requestWithdraw(false).
        if (currentRule?.is_verify_phone?.toInt() == 1) {
            tryRequestPermission()
            return
        }
        requestWithdraw(false)
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun initYiDunAuth() {
        if (activity == null) return
        YiDunAuthUtil.get().showAuth(activity!!) {
            if(!isDestroyedOrDetached){
                startMessageAuthActivity()
            }
        }
    }

    private fun loadWalletData() {
        mViewModel.loadWallet()
    }

    private fun stopRefreshing(){
        if (isDestroyedOrDetached) return
        mDatabind.refreshLayout.isRefreshing = false
    }

    private fun continueLivesAction() {
        if (checkAndShowLimitedDialog()) return
        // Order matters here. bmCgStatus 1 shows the limited dialog first, and bmCgStatus 2 skips
        // the lives check entirely. Otherwise, zero lives with no remaining video_day_num shows a
        // toast, and zero lives with video_day_num 3 opens the energy dialog.
        if (withdrawResult?.bmCgStatus != 2 && (withdrawResult?.lives ?: 0) <= 0) {
            if ((withdrawResult?.video_day_num ?: 0) <= 0) {
                ToastHelper.showToast("可领取的体力值已领取完毕！")
                return
            }
            showEnergyOverDialog()
            return
        }
        handleLivesAction()
    }

    private fun handleLivesAction() {
        // A bmCgStatus of 2 opens AnswerQYActivity; any other status opens the guessing fragment
        // in a replacement activity.
        if (withdrawResult?.bmCgStatus == 2) {
            val intent = Intent(activity, AnswerQYActivity::class.java)
            startActivity(intent)
        } else {
            BaseReplaceFragmentActivity.start(AnswerPicGuessIdiomFragment(), requireActivity())
        }
    }

    private fun checkAndShowLimitedDialog(): Boolean {
        // A true return tells continueLivesAction that the dialog has taken over, so it stops
        // there.
        if (withdrawResult != null && (withdrawResult?.bmCgStatus ?: 0) == 1) {
            showLimitedActivityDialog()
            return true
        }
        return false
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showLimitedActivityDialog() {
        // The dialog is built only once, so later calls just show it again.
        if (limitedActivityDialog == null && activity != null) {
            val builder = popupBuilder()
            builder.maxWidth(ScreenUtils.getScreenWidth(context))
            val dialog = LimitedActivityDialog(
                activity!!,
                object : LimitedActivityDialog.Listener {
                    override fun onSignUp() {
                        // The sign-up result comes back through bmCgStatusLiveData, which closes
                        // this dialog on success.
                        mViewModel.onPrimaryClicked()
                    }
                    override fun onRules() {
                        // The rules link opens in WebActivity with a transparent title bar; a
                        // missing or empty link shows a toast instead.
                        withdrawResult?.ctivity_rules_link.let { rulesLink ->
                            if (!TextUtils.isEmpty(rulesLink)) {
                                val intent = Intent(context, WebActivity::class.java)
                                intent.putExtras(
                                    bundleOf(
                                        "web_url" to rulesLink,
                                        "web_titlebar_bg_is_alpha" to true,
                                    )
                                )
                                activity?.startActivity(intent)
                            } else {
                                ToastHelper.showToast("暂无链接")
                            }
                        }
                    }

                    override fun onClose() {

                    }
                })
            builder.asCustom(dialog)
            limitedActivityDialog = dialog
        }
        limitedActivityDialog?.show()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showEnergyOverDialog() {
        if (activity == null) return
        if (energyOverDialog == null) {
            val builder = popupBuilder()
            builder.maxWidth(ScreenUtils.getScreenWidth(context) - DimenUtils.dp(40))
            // The second argument is true unless free_power_num_admin is exactly "1". Together
            // with the life value, it is taken from withdrawResult at first construction only.
            val dialog = EnergyOverDialog(
                activity!!,
                withdrawResult?.free_power_num_admin != "1",
                withdrawResult?.day_video_get_life_value ?: 0
            ) {
                // Claiming energy reports back through freeEnergyLiveData, which dismisses this
                // dialog.
                mViewModel.claimFreeEnergy()
            }
            builder.asCustom(dialog)
            energyOverDialog = dialog
        }
        energyOverDialog?.show()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showWithdrawAccountDialog(type: Int?) {
        if (activity == null) return
        val builder = popupBuilder()
        builder.maxWidth(ScreenUtils.getScreenWidth(context))
        // A new dialog is built on each call with the latest withdraw reply and type. Its action
        // marks the wallet for reload and continues to the lives flow.
        val result = mViewModel.withdrawLiveData.value
        val dialog: BasePopupView = WithdrawAccountDialog(activity!!, result, type) {
            needRefreshOnResume = true
            continueLivesAction()
        }
        builder.asCustom(dialog)
        dialog.show()
    }

    private fun showRewardAd() {
        if (adPresenter == null) {
            // The presenter is fetched once and reused for later ads.
            adPresenter =
                BestInterFullRewardAdPresenter.get(requireActivity())
        }
        val builder =
            RewardVideoRequest(
                requireActivity(),
                1014
            )
        // USER_WALLET_WITHDRAW is the type that onUserWalletWithdrawEvent matches to send the
        // second withdraw request.
        builder.setParams(EventConstants.USER_WALLET_WITHDRAW, "", "")
        builder.setCallback(null)
        adPresenter?.show(requireActivity(), builder, RewardVideoCallback(builder))
    }

    private fun requestWithdraw(checkCaptcha: Boolean) {
        // The captcha is only considered when the caller asks for it. Callers resuming after a
        // passed check send false so the same check is not repeated.
        if (checkCaptcha && currentRule?.is_verify_captcha == true) {
            startCaptcha()
            return
        }
        // The phase string is read at send time, so the same call sends "1" or "2" depending on
        // earlier replies.
        mViewModel.withdraw(
            if (!withdrawSubmitted)
                "1" else "2",
            currentRule?.withdraw_id.toString(),
            withdrawType.toString()
        )
    }

    private fun startCaptcha() {
        // The listener is built once, and the configuration below attaches it on every run.
        AppConfig.setCaptchaFlag(true)
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onClose(closeType: Captcha.CloseType) {
                    if (closeType == Captcha.CloseType.USER_CLOSE) {
                        LogUtil.log(
                            UserWalletFragment.getTag(),
                            "YiDunVerify onClose 用户关闭验证码 "
                        )
                    } else if (closeType == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        LogUtil.log(
                            UserWalletFragment.getTag(),
                            "YiDunVerify onClose 校验通过，流程自动关闭 "
                        )
                    } else if (closeType == Captcha.CloseType.TIP_CLOSE) {
                        LogUtil.log(
                            UserWalletFragment.getTag(),
                            "YiDunVerify onClose loading关闭"
                        )
                    }
                }

                override fun onReady() {
                    LogUtil.log(UserWalletFragment.getTag(), "YiDunVerify onReady")
                }

                override fun onValidate(gsonResult: String, validate: String, msg: String) {
                    LogUtil.log(
                        UserWalletFragment.getTag(),
                        "YiDunVerify result = $gsonResult validate = $validate msg = $msg"
                    )
                    // A non-empty validate string is sent to the server with the rule's
                    // captcha_id, and the result comes back through captchaLiveData. An empty
                    // validate string is reported as a failure instead.
                    if (!TextUtils.isEmpty(validate)) {
                        LogUtil.log(
                            UserWalletFragment.getTag(),
                            "YiDunVerify 验证成功 "
                        )
                        if (currentRule != null) {
                            mViewModel.verifyCaptcha(
                                validate,
                                currentRule?.captcha_id ?: ""
                            )
                        }

                    } else {
                        LogUtil.log(
                            UserWalletFragment.getTag(),
                            "YiDunVerify 验证失败 "
                        )
                        mViewModel.onCaptchaFailed()
                    }
                }

                override fun onError(code: Int, msg: String) {
                    LogUtil.log(
                        UserWalletFragment.getTag(), "YiDunVerify code = $code msg = $msg"
                    )
                }
            }
        }
        // Without a captcha_id on the current rule no captcha starts, and the withdraw waits with
        // no further step.
        if (currentRule != null && !TextUtils.isEmpty(currentRule?.captcha_id)) {
            val captchaId = currentRule?.captcha_id
            // verify_mode must equal the string form of MODE_CAPTCHA to get the visible captcha;
            // any other value, including null, selects the no-sense mode.
            val isModeCaptcha =
                CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == currentRule?.verify_mode
            LogUtil.log(
                TAG,
                "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha"
            )
            // The captcha times out after 10000 ms and runs in debug mode only for debug app
            // configs.
            val builder = CaptchaConfiguration.Builder()
                .captchaId(captchaId)
                .size("small")
                .mode(
                    if (isModeCaptcha)
                        CaptchaConfiguration.ModeType.MODE_CAPTCHA
                    else
                        CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE
                )
                .listener(captchaListener)
                .timeout(10000)
                .debug(AppConfig.isDebug)
                .build(activity)
            Captcha.getInstance().init(builder).validate()
        }
    }

    override fun onBindZfbSuccess() {
        if (isDestroyedOrDetached) return
        ToastHelper.showToast("绑定支付宝成功")
        // Without a selected rule the binding is only acknowledged, and no withdraw follows.
        if (currentRule == null) return
        // The cached flag is updated so a repeat tap does not ask to bind again before the next
        // reload.
        withdrawResult?.bind_zfb = true
        if (currentRule?.is_verify_phone?.toInt() == 1) {
            tryRequestPermission()
        } else {
            requestWithdraw(false)
        }
    }

    override fun onBindZfbFailed(errorMsg: String?) {
        if (isDestroyedOrDetached) return
        ToastHelper.showToast("绑定支付宝失败，请稍后再试！")
    }

    override fun retry() {
        loadWalletData()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    fun requestPhonePermission() {
        val notGrantedPermissions = mutableListOf<String>()
        if (context == null) return
        // API 30 (R) and later check READ_PHONE_NUMBERS, and earlier versions check
        // READ_PHONE_STATE.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Manifest.permission.READ_PHONE_NUMBERS
        } else {
            Manifest.permission.READ_PHONE_STATE
        }

        try {
            if (ContextCompat.checkSelfPermission(
                    context!!,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                notGrantedPermissions.add(permission)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // When the permission is already held, only the auth callback is registered. Both oaid and
        // phone number must be non-empty to bind; otherwise the message-auth screen is opened.
        if (notGrantedPermissions.isEmpty()) {
            YiDunAuthUtil.get().setPermissionCallback { oaid, phoneNumber ->
                if (oaid.isNotEmpty() && phoneNumber.isNotEmpty()) {
                    if(isDestroyedOrDetached) return@setPermissionCallback
                    mViewModel.bindPermission(oaid, phoneNumber)
                } else {
                    if(isDestroyedOrDetached) return@setPermissionCallback
                    startMessageAuthActivity()
                }
            }
        } else {
            // A refusal to request the permission falls back to the message-auth screen.
            try {
                //需要启动的权限列表
                requestPermissions(notGrantedPermissions.toTypedArray(), 1000)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                startMessageAuthActivity()
            }
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // The callback is registered whatever the grant result, so the auth flow decides what
            // happens with the outcome.
            1000 -> {
                YiDunAuthUtil.get().setPermissionCallback { oaid, phoneNumber ->
                    if (oaid.isNotEmpty() && phoneNumber.isNotEmpty()) {
                        if (isDestroyedOrDetached) return@setPermissionCallback
                        mViewModel.bindPermission(oaid, phoneNumber)
                    } else {
                        if(isDestroyedOrDetached) return@setPermissionCallback
                        startMessageAuthActivity()
                    }
                }
            }
        }
    }

    private fun startMessageAuthActivity(){
        try {
            // The activity class is looked up by name at run time. If the lookup or the start
            // throws, the exception is only printed and nothing opens.
            val AuthPath =
                "com.garrilix.walk.auth.activity.MessageAuthActivity"
            val intent = Intent(
                activity, Class.forName(
                    AuthPath
                )
            )
            // The position extra uses the same EventConstants.POSITION string that onBindWxEvent
            // filters on.
            intent.putExtra("position", EventConstants.POSITION.toString())
            activity?.startActivity(intent)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
