package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.AdviceClosure

class MakePaymentDialog1ClickInvokerA(args: Array<Any?>) : AdviceClosure(args) {
    @Throws(Throwable::class)
    override fun invoke(args: Array<Any?>): Any? {
        val args2 = this.state
        // Expects state as dialog, clicked view, join point; a different order throws
        // ClassCastException here.
        MakePaymentDialog1.onClick(args2[0] as MakePaymentDialog1, args2[1] as View, args2[2] as JoinPoint)
        return null
    }
}
