/*
 * Around-closure that sends a click to RedFallResultAdWithdrawDialog3.onClickAlt, reading the
 * dialog, View and JoinPoint from its constructor state rather than run's args.
 */
package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class RedFallResultAdWithdrawDialog3ClickInvokerB(args: Array<Any?>) : AroundClosure(args) {
    override fun run(args: Array<Any?>): Any? {
        RedFallResultAdWithdrawDialog3.onClickAlt(state[0] as RedFallResultAdWithdrawDialog3, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
