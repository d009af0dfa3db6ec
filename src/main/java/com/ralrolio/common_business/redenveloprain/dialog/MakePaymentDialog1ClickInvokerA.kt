/*
 * Around-closure whose run calls MakePaymentDialog1.onClick with the dialog, View and JoinPoint
 * stored at construction, in that slot order, and then returns null.
 */
package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class MakePaymentDialog1ClickInvokerA(args: Array<Any?>) : AroundClosure(args) {
    @Throws(Throwable::class)
    override fun run(args: Array<Any?>): Any? {
        // The values come from state, not run's args; a wrong type in any slot throws
        // ClassCastException.
        MakePaymentDialog1.onClick(state[0] as MakePaymentDialog1, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
