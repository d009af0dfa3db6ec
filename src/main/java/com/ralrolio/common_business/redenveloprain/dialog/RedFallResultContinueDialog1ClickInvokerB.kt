package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.AdviceClosure

class RedFallResultContinueDialog1ClickInvokerB(args: Array<Any?>) : AdviceClosure(args) {
    override fun invoke(args: Array<Any?>): Any? {
        val args2 = this.state
        // Goes to onClickAlt, not onClick; state must hold dialog, view, join point, in order.
        RedFallResultContinueDialog1.onClickAlt(args2[0] as RedFallResultContinueDialog1, args2[1] as View, args2[2] as JoinPoint)
        return null
    }
}
