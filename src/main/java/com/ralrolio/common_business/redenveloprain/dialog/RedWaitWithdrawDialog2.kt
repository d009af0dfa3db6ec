package com.ralrolio.common_business.redenveloprain.dialog

import android.app.Activity
import android.view.View
import org.aspectj.lang.JoinPoint

/** Waiting for the withdraw (style 2) popup: close gives 0, confirm 1. */
class RedWaitWithdrawDialog2(activity: Activity, callback: (Int) -> Unit) : RedFallDialog(activity, callback) {
    override fun outerClosure(state: Array<Any?>) = RedWaitWithdrawDialog2ClickInvokerB(state)

    companion object {
        fun onClick(dialog: RedWaitWithdrawDialog2, view: View, joinPoint: JoinPoint) = dialog.onClickBody(view)

        fun onClickAlt(dialog: RedWaitWithdrawDialog2, view: View, joinPoint: JoinPoint) =
            proceed(RedWaitWithdrawDialog2ClickInvokerA(arrayOf(dialog, view, joinPoint)))
    }
}
