/*
 * Shows a centered popup offering a cash withdrawal of the configured amount and reports the
 * result to the caller. The companion show builds the popup and shows it. On creation the dialog
 * binds its layout, styles the amount and starts observing the view model. A withdraw tap either
 * starts the Alipay sign-in flow through SignInHelper or asks the view model to check the binding.
 * A successful sign-in comes back through onAlipayBound, which runs the same check, and the result
 * then reaches handleWithdrawResult through the observer.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.animation.AnimationUtils

import androidx.databinding.DataBindingUtil

import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.TargetWithdrawResultBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.AdSwitchChecker
import com.garrilix.common.utils.DialogUtils
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogTargetWithdrawBinding
import com.garrilix.walk.home.model.LoginViewModel
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

import unnamed.AppConfigModel
import unnamed.SignInHelper
import unnamed.StatHelper
import unnamed.WithdrawCallback

@SuppressLint("ViewConstructor")
class TargetWithdrawDialog(
    private val activity: Activity,
    private val withdrawResultListener: (String) -> Unit,
    private val closeListener: () -> Unit
) : CenterPopupView(activity), WithdrawCallback {

    /**
     * Bound in onCreate, so it stays null until the popup is first created.
     */
    private var binding: DialogTargetWithdrawBinding? = null
    /**
     * Built in onCreate with this dialog as its WithdrawCallback, so sign-in results come back to
     * onWithdrawFail and onAlipayBound.
     */
    private var signInHelper: SignInHelper? = null

    /** One view model per dialog, so a new dialog never replays an earlier dialog's result. */
    private val viewModel by lazy { LoginViewModel() }

    companion object {
        fun show(
            activity: Activity,
            withdrawResultListener: (String) -> Unit,
            closeListener: () -> Unit
        ) {
            val builder = DialogUtils.create(activity)
            builder.maxHeight(ScreenUtils.getScreenWidth(activity))
            builder.maxWidth(ScreenUtils.getScreenHeight(activity))
            val dialog = TargetWithdrawDialog(activity, withdrawResultListener, closeListener)
            builder.asCustom(dialog)
            dialog.show()
            bindPopupView(dialog)
        }

        private fun bindPopupView(dialog: BasePopupView) {
        }
    }

    /**
     * A non-null bean counts as success: it logs, sets the config's withdrawn flag, passes the
     * amount to the listener, shows a toast and closes. A null bean only shows a retry toast and
     * leaves the dialog open.
     */
    private fun handleWithdrawResult(bean: TargetWithdrawResultBean?) {
        // Skips all UI work once the host activity is destroyed, because the result can arrive
        // after it is gone.
        if (activity.isDestroyed) {
            return
        }

        if (bean != null) {
            StatHelper.getInstance().onEvent(AppConfig.app, "1yuanpopup-withdraw-success")
            AppConfigModel.mAppConfigBean.setRta_is_tx(true)
            // A null money falls back to "0.00" both here and in the toast.
            withdrawResultListener(bean.money ?: "0.00")
            ToastHelper.showToast("支付宝成功打款${bean.money ?: "0.00"}元", true)
            dismiss()
        } else {
            ToastHelper.showToast("支付宝打款失败，请重试")
        }
    }

    private fun observeViewModel() {
        // The dialog itself is the lifecycle owner, so results are delivered only while the
        // popup's lifecycle allows it.
        viewModel.withdrawResult.observe(this) { bean ->
            handleWithdrawResult(bean)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_target_withdraw
    }

    override fun onCreate() {
        super.onCreate()

        // popupImplView is the inflated layout from getImplLayoutId, so binding has to wait until
        // super.onCreate has run.
        binding = DataBindingUtil.bind(popupImplView)
        signInHelper = SignInHelper(activity, this)

        binding?.apply {
            setHandler(ClickHandler())

            // 末尾的“元”单独设置字号
            val money = AppConfigModel.mAppConfigBean?.rta_money ?: "0.00"
            val targetText = "${money}元"
            // The span covers only the last character. For "1.00元" the length is 5, so it spans 4
            // to 5 and sets "元" to 27 dip, because the true flag means dip.
            val spannable = SpannableString(targetText)
            spannable.setSpan(
                AbsoluteSizeSpan(27, true),
                spannable.length - 1,
                spannable.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvMoney.text = spannable

            //动画
            val withdrawAnim =
                AnimationUtils.loadAnimation(activity, R.anim.btn_scale_anim)
            // The animation is attached to the button here rather than started.
            btnWithdraw.animation = withdrawAnim
        }
        // The observer is registered after the views are bound, so a delivered result can act on
        // the dialog.
        observeViewModel()
    }

    inner class ClickHandler {
        fun onWithdrawClick() {
            // When the switch is off, the tap is ignored without logging or feedback.
            if (!AdSwitchChecker.isSwitchOn()) {
                return
            }
            StatHelper.getInstance().onEvent(AppConfig.app, "1yuanpopup-withdraw")
            // The config flag decides whether the user must first sign in to Alipay. Otherwise the
            // binding check runs directly.
            if (AppConfigModel.mAppConfigBean?.isIs_show_zfb_sign_in() == true) {
                signInHelper?.start()
            } else {
                viewModel.checkAlipayBind()
            }
        }

        fun onCloseClick() {
            StatHelper.getInstance().onEvent(AppConfig.app, "1yuanpopup-close")

            // The popup is dismissed before the close listener is called.
            dismiss()
            closeListener.invoke()
        }
    }

    override fun onWithdrawFail(errorMsg: String?) {
        if (activity.isDestroyed) {
            return
        }
        ToastHelper.showToast("未授权成功，提现失败")
    }

    override fun onShow() {
        super.onShow()
        StatHelper.getInstance().onEvent(AppConfig.app, "1yuanpopup-show")
    }

    override fun onAlipayBound() {
        if (activity.isDestroyed) {
            return
        }
        StatHelper.getInstance().onEvent(AppConfig.app, "1yuanpopup-alipay-success")
        // Clearing this flag makes later withdraw taps skip sign-in and go straight to
        // checkAlipayBind.
        AppConfigModel.mAppConfigBean.setIs_show_zfb_sign_in(false)
        ToastHelper.showToast("绑定支付宝成功")
        viewModel.checkAlipayBind()
    }
}
