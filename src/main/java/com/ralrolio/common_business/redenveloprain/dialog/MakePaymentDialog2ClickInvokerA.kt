package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.AdviceClosure

class MakePaymentDialog2ClickInvokerA(args: Array<Any?>) : AdviceClosure(args) {
    @Throws(Throwable::class)
    override fun invoke(args: Array<Any?>): Any? {
        val args2 = this.state
        // State must be ordered dialog, clicked view, join point; any other order fails these
        // casts.
        MakePaymentDialog2.onClick(args2[0] as MakePaymentDialog2, args2[1] as View, args2[2] as JoinPoint)
        return null
    }
}
