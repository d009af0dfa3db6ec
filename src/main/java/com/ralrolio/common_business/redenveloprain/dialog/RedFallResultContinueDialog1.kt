package com.ralrolio.common_business.redenveloprain.dialog

import android.app.Activity
import android.view.View
import org.aspectj.lang.JoinPoint

/** Red-rain result, continue (style 1) popup: close gives 0, confirm 1. */
class RedFallResultContinueDialog1(activity: Activity, callback: (Int) -> Unit) : RedFallDialog(activity, callback) {
    override fun outerClosure(state: Array<Any?>) = RedFallResultContinueDialog1ClickInvokerB(state)

    companion object {
        fun onClick(dialog: RedFallResultContinueDialog1, view: View, joinPoint: JoinPoint) = dialog.onClickBody(view)

        fun onClickAlt(dialog: RedFallResultContinueDialog1, view: View, joinPoint: JoinPoint) =
            proceed(RedFallResultContinueDialog1ClickInvokerA(arrayOf(dialog, view, joinPoint)))
    }
}
