/*
 * Around-closure whose run calls RedFallResultAdWithdrawDialog1.onClick with the dialog, View and
 * JoinPoint stored at construction, in that slot order, and then returns null.
 */
package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class RedFallResultAdWithdrawDialog1ClickInvokerA(args: Array<Any?>) : AroundClosure(args) {
    @Throws(Throwable::class)
    override fun run(args: Array<Any?>): Any? {
        // The values come from state, not run's args; a wrong type in any slot throws
        // ClassCastException.
        RedFallResultAdWithdrawDialog1.onClick(state[0] as RedFallResultAdWithdrawDialog1, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
