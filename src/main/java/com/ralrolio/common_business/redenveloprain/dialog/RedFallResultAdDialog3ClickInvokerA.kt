package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.AdviceClosure

class RedFallResultAdDialog3ClickInvokerA(args: Array<Any?>) : AdviceClosure(args) {
    @Throws(Throwable::class)
    override fun invoke(args: Array<Any?>): Any? {
        val args2 = this.state
        // Expects dialog, clicked view, join point in state; null is returned because onClick
        // yields nothing.
        RedFallResultAdDialog3.onClick(args2[0] as RedFallResultAdDialog3, args2[1] as View, args2[2] as JoinPoint)
        return null
    }
}
