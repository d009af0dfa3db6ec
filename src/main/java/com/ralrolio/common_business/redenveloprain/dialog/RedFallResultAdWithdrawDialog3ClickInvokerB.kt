package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.AdviceClosure

class RedFallResultAdWithdrawDialog3ClickInvokerB(args: Array<Any?>) : AdviceClosure(args) {
    override fun invoke(args: Array<Any?>): Any? {
        val args2 = this.state
        // Goes to onClickAlt rather than onClick; state must hold dialog, view, join point in
        // order.
        RedFallResultAdWithdrawDialog3.onClickAlt(args2[0] as RedFallResultAdWithdrawDialog3, args2[1] as View, args2[2] as JoinPoint)
        return null
    }
}
