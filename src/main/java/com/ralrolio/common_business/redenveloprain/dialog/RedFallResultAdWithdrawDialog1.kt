package com.ralrolio.common_business.redenveloprain.dialog

import android.app.Activity
import android.view.View
import org.aspectj.lang.JoinPoint

/** Red-rain result with ad and withdraw (style 1) popup: close gives 0, confirm 1. */
class RedFallResultAdWithdrawDialog1(activity: Activity, callback: (Int) -> Unit) : RedFallDialog(activity, callback) {
    override fun outerClosure(state: Array<Any?>) = RedFallResultAdWithdrawDialog1ClickInvokerB(state)

    companion object {
        fun onClick(dialog: RedFallResultAdWithdrawDialog1, view: View, joinPoint: JoinPoint) = dialog.onClickBody(view)

        fun onClickAlt(dialog: RedFallResultAdWithdrawDialog1, view: View, joinPoint: JoinPoint) =
            proceed(RedFallResultAdWithdrawDialog1ClickInvokerA(arrayOf(dialog, view, joinPoint)))
    }
}
