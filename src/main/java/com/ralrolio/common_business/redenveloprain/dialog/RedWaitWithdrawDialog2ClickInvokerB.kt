/*
 * Around-closure that sends a click to RedWaitWithdrawDialog2.onClickAlt, reading the dialog, View
 * and JoinPoint from its constructor state rather than run's args.
 */
package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class RedWaitWithdrawDialog2ClickInvokerB(args: Array<Any?>) : AroundClosure(args) {
    override fun run(args: Array<Any?>): Any? {
        RedWaitWithdrawDialog2.onClickAlt(state[0] as RedWaitWithdrawDialog2, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
