package com.ralrolio.common_business.redenveloprain.dialog

import android.app.Activity
import android.view.View
import org.aspectj.lang.JoinPoint

/** Red-rain result with ad (style 1) popup: close gives 0, confirm 1. */
class RedFallResultAdDialog1(activity: Activity, callback: (Int) -> Unit) : RedFallDialog(activity, callback) {
    override fun outerClosure(state: Array<Any?>) = RedFallResultAdDialog1ClickInvokerB(state)

    companion object {
        fun onClick(dialog: RedFallResultAdDialog1, view: View, joinPoint: JoinPoint) = dialog.onClickBody(view)

        fun onClickAlt(dialog: RedFallResultAdDialog1, view: View, joinPoint: JoinPoint) =
            proceed(RedFallResultAdDialog1ClickInvokerA(arrayOf(dialog, view, joinPoint)))
    }
}
