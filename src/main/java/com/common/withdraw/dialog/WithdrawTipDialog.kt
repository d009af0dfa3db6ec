/*
 * Shows a full-width, dimmed popup telling the user why a withdrawal cannot go ahead, with the
 * title and body chosen by tipType. onCreate dims the window, fills the texts and wires both
 * buttons, and onShow stretches the content height. Both buttons dismiss the popup and report 0,
 * so the caller only learns that it closed.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawTipBinding
import com.garrilix.common.app.AppConfig
import com.garrilix.common.utils.ScreenUtils
import com.lxj.xpopup.core.CenterPopupView

/**
 * 提现提示弹窗
 */
@SuppressLint("ViewConstructor")
class WithdrawTipDialog(
    activity: Activity, private val tipType: Int, private val onResult: (Int) -> Unit
) : CenterPopupView(activity) {

    /**
     * Same body as onCloseClick, so confirm and close look identical to the caller.
     */
    private fun onConfirmClick(view: View) {
        dismiss()
        onResult.invoke(0)
    }

    private fun onCloseClick(view: View) {
        dismiss()
        onResult.invoke(0)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_tip
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth(AppConfig.appContext)
    }


    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        dialog?.let {
            // Writes dimAmount back through the window and adds FLAG_DIM_BEHIND, without which the
            // 0.7 value is not applied.
            it.window!!.attributes.let { attributes ->
                attributes.dimAmount = 0.7f //背景变暗70%
                it.window?.attributes = attributes
                it.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }

        val mBinding = DataBindingUtil.bind<DialogWithdrawTipBinding>(contentView)
        if (mBinding != null)
        {

            // tipType 0 selects the low-balance text. Every other value falls to the daily-count
            // text; for example, 1 or -1 both show 可提现次数不足.
            mBinding.titleText.text = if (tipType == 0) "账户红包余额不足" else "可提现次数不足"
            // The \n in the count message splits it across two lines.
            mBinding.contentText.text = if (tipType == 0) "赚更多红包再来提现吧~" else "今日“极速提现”提现次数已\n用完，明日再来提现吧~"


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
        // Same rule as the success popup: screen height plus 100, applied again on each show.
        lp.height = ScreenUtils.getScreenHeight(AppConfig.appContext) + 100
        popupContentView.layoutParams = lp
    }
}
