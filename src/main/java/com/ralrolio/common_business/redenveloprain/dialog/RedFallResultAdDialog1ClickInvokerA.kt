package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.AdviceClosure

class RedFallResultAdDialog1ClickInvokerA(args: Array<Any?>) : AdviceClosure(args) {
    @Throws(Throwable::class)
    override fun invoke(args: Array<Any?>): Any? {
        val args2 = this.state
        // Reads state as dialog, clicked view, join point; returns null because onClick has no
        // result.
        RedFallResultAdDialog1.onClick(args2[0] as RedFallResultAdDialog1, args2[1] as View, args2[2] as JoinPoint)
        return null
    }
}
