package com.ralrolio.common_business.redenveloprain.dialog

import android.app.Activity
import android.view.View
import org.aspectj.lang.JoinPoint

/** Red-rain result with ad (style 3) popup: close gives 0, confirm 1. */
class RedFallResultAdDialog3(activity: Activity, callback: (Int) -> Unit) : RedFallDialog(activity, callback) {
    override fun outerClosure(state: Array<Any?>) = RedFallResultAdDialog3ClickInvokerB(state)

    companion object {
        fun onClick(dialog: RedFallResultAdDialog3, view: View, joinPoint: JoinPoint) = dialog.onClickBody(view)

        fun onClickAlt(dialog: RedFallResultAdDialog3, view: View, joinPoint: JoinPoint) =
            proceed(RedFallResultAdDialog3ClickInvokerA(arrayOf(dialog, view, joinPoint)))
    }
}
