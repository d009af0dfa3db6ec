package com.ralrolio.common_business.redenveloprain.dialog

import android.app.Activity
import android.view.View
import org.aspectj.lang.JoinPoint

/** Red-rain result with ad and withdraw (style 3) popup: close gives 0, confirm 1. */
class RedFallResultAdWithdrawDialog3(activity: Activity, callback: (Int) -> Unit) : RedFallDialog(activity, callback) {
    override fun outerClosure(state: Array<Any?>) = RedFallResultAdWithdrawDialog3ClickInvokerB(state)

    companion object {
        fun onClick(dialog: RedFallResultAdWithdrawDialog3, view: View, joinPoint: JoinPoint) = dialog.onClickBody(view)

        fun onClickAlt(dialog: RedFallResultAdWithdrawDialog3, view: View, joinPoint: JoinPoint) =
            proceed(RedFallResultAdWithdrawDialog3ClickInvokerA(arrayOf(dialog, view, joinPoint)))
    }
}
