package com.ralrolio.common_business.redenveloprain.dialog

import android.app.Activity
import android.view.View
import org.aspectj.lang.JoinPoint

/** 打款中 (style 1) popup: close gives 0, confirm 1. */
class MakePaymentDialog1(activity: Activity, callback: (Int) -> Unit) : RedFallDialog(activity, callback) {
    override fun outerClosure(state: Array<Any?>) = MakePaymentDialog1ClickInvokerB(state)

    companion object {
        fun onClick(dialog: MakePaymentDialog1, view: View, joinPoint: JoinPoint) = dialog.onClickBody(view)

        fun onClickAlt(dialog: MakePaymentDialog1, view: View, joinPoint: JoinPoint) =
            proceed(MakePaymentDialog1ClickInvokerA(arrayOf(dialog, view, joinPoint)))
    }
}
