/*
 * Shows a full-width, dimmed success popup with the withdrawn amount, an icon for the pay method
 * and an HTML message, and reports the user's choice through onResult. onCreate dims the window
 * and fills the bound views from the constructor values. onShow stretches the content height.
 * Confirm or close dismisses the popup, then passes 1 or 0 to the caller.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawSuccessNewBinding
import com.garrilix.common.app.AppConfig
import com.garrilix.common.utils.ScreenUtils
import com.lxj.xpopup.core.CenterPopupView

/**
 * 提现成功弹窗
 */
@SuppressLint("ViewConstructor")
class WithdrawSuccessNewDialog(
    activity: Activity, private val money: Float, private val payType: Int, private val titleText: String?,
    private val htmlText: String?, private val onResult: (Int) -> Unit
) : CenterPopupView(activity) {

    private fun onConfirmClick(view: View) {
        dismiss()
        onResult.invoke(1)
    }

    private fun onCloseClick(view: View) {
        dismiss()
        onResult.invoke(0)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_success_new
    }

    /**
     * Caps the width at the full screen width, so the content may span the whole screen.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth(AppConfig.appContext)
    }


    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        dialog?.let {
            // Edits the window's attributes and assigns them back. FLAG_DIM_BEHIND is what makes
            // the 0.7 dimAmount take effect.
            it.window!!.attributes.let { attributes ->
                attributes.dimAmount = 0.7f //背景变暗70%
                it.window?.attributes = attributes
                it.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }


        val mBinding = DataBindingUtil.bind<DialogWithdrawSuccessNewBinding>(contentView)
        if (mBinding != null) {
            Log.e("devuser", "moneyTv:" + mBinding.moneyText)
            // Shows the float as it is, after a plus sign; for example, 1.5f gives +1.5.
            mBinding.moneyText.text = "+" + money
            mBinding.payIcon.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (payType == 2) {
                    R.mipmap.icon_success_zfb
                } else {
                    R.mipmap.icon_success_wx
                }, 0, 0, 0
            )
            // The fixed first line is joined to htmlText with <br>, so Html.fromHtml renders them
            // on separate lines.
            val content = "收到一个新的提现任务<br>" + htmlText
            mBinding.contentText.text = Html.fromHtml(content)
            mBinding.titleText.text = titleText

            //关闭
            mBinding.closeButton.setOnClickListener {
                onCloseClick(it)
            }

            mBinding.confirmButton.setOnClickListener {
                onConfirmClick(it)
            }
        }

    }

    override fun onShow() {
        super.onShow()
        // 内容高度设为屏幕高度加100
        val lp = popupContentView.layoutParams
        // Set in onShow, after the content view has layout params, and applied again on every
        // show.
        lp.height = ScreenUtils.getScreenHeight(AppConfig.appContext) + 100
        popupContentView.layoutParams = lp
    }
}
