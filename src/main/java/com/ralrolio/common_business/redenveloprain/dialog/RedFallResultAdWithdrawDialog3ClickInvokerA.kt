package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.AdviceClosure

class RedFallResultAdWithdrawDialog3ClickInvokerA(args: Array<Any?>) : AdviceClosure(args) {
    @Throws(Throwable::class)
    override fun invoke(args: Array<Any?>): Any? {
        val args2 = this.state
        // State must be ordered dialog, clicked view, join point, or these casts throw
        // ClassCastException.
        RedFallResultAdWithdrawDialog3.onClick(args2[0] as RedFallResultAdWithdrawDialog3, args2[1] as View, args2[2] as JoinPoint)
        return null
    }
}
