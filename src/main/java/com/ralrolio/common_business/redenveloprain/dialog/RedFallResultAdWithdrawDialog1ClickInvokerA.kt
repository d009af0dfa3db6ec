package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.AdviceClosure

class RedFallResultAdWithdrawDialog1ClickInvokerA(args: Array<Any?>) : AdviceClosure(args) {
    @Throws(Throwable::class)
    override fun invoke(args: Array<Any?>): Any? {
        val args2 = this.state
        // State slots are fixed as dialog, clicked view, join point; reordering them breaks these
        // casts.
        RedFallResultAdWithdrawDialog1.onClick(args2[0] as RedFallResultAdWithdrawDialog1, args2[1] as View, args2[2] as JoinPoint)
        return null
    }
}
