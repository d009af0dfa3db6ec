/*
 * Shows a centered popup that displays the given money string, with two buttons that both just
 * dismiss it. The callback runs from onDismiss rather than from the buttons, so it fires whenever
 * the popup is dismissed, however that happens.
 */
package com.ralrolio.common_business.ninelottery_zfb.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import com.ralrolio.common_business.R
import com.ralrolio.common_business.databinding.DialogNineWithdrawSuccessBinding
import com.garrilix.common.app.AppConfig
import com.garrilix.common.utils.ScreenUtils
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class NineLotteryWithdrawSuccessDialog(
    activity: Activity,
    private val money: String,
    private val callback: () -> Unit
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_nine_withdraw_success
    }

    override fun getMaxWidth(): Int {
        //自定义窗口占用多少比例的手机宽度
        return ScreenUtils.getScreenWidth(AppConfig.dialogMaxWidth)
    }

    override fun onDismiss() {
        super.onDismiss()
        // Runs after the base dismissal handling, for button clicks and for any other way the
        // popup closes.
        callback.invoke()
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()

        //绑定点击事件
        val binding: DialogNineWithdrawSuccessBinding? = DataBindingUtil.bind(popupImplView)
        binding?.run {
            // The money string is shown exactly as passed in, with no formatting.
            tvMoney.text = money
            btnKnow.setOnClickListener {
                dismiss()
            }
            btnClose.setOnClickListener {
                dismiss()
            }
        }

    }
}
