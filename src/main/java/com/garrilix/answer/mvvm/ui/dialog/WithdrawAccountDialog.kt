/*
 * Result popup after a withdrawal: onCreate writes the amount and the destination account from a
 * WithdrawResult, with the wallet name picked by type. Continue dismisses and then calls
 * onContinue; the close icon only dismisses, so onContinue is skipped.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean

/** A finished withdrawal: the amount and the account (type 1 WeChat, 2 Alipay); continue plays on. */
@SuppressLint("ViewConstructor")
class WithdrawAccountDialog(
    activity: Activity,
    private val result: AnswerWithdrawBean.WithdrawResult?,
    private val type: Int?,
    private val onContinue: () -> Unit,
) : BaseCenterPopupView(activity) {
    override fun getImplLayoutId() = R.layout.dialog_withdraw_account

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvAccountMoney).text = "${result?.money}元"
        findViewById<TextView>(R.id.tvAccountTo).text =
            "已提现至${if (type == 1) "微信" else "支付宝"}账户 ${result?.account ?: ""}"
        findViewById<View>(R.id.tvContinue).setOnClickListener {
            dismiss()
            onContinue()
        }
        findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }
    }
}
