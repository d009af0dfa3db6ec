/*
 * Around-closure that sends a click to MakePaymentDialog2.onClickAlt, reading the dialog, View and
 * JoinPoint from its constructor state rather than run's args.
 */
package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class MakePaymentDialog2ClickInvokerB(args: Array<Any?>) : AroundClosure(args) {
    override fun run(args: Array<Any?>): Any? {
        MakePaymentDialog2.onClickAlt(state[0] as MakePaymentDialog2, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
