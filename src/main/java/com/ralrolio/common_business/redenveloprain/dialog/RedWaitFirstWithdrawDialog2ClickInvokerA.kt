/*
 * Around-closure whose run calls RedWaitFirstWithdrawDialog2.onClick with the dialog, View and
 * JoinPoint stored at construction, in that slot order, and then returns null.
 */
package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class RedWaitFirstWithdrawDialog2ClickInvokerA(args: Array<Any?>) : AroundClosure(args) {
    @Throws(Throwable::class)
    override fun run(args: Array<Any?>): Any? {
        // The values come from state, not run's args; a wrong type in any slot throws
        // ClassCastException.
        RedWaitFirstWithdrawDialog2.onClick(state[0] as RedWaitFirstWithdrawDialog2, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
