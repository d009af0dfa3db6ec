package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.AdviceClosure

class MakePaymentDialog2ClickInvokerB(args: Array<Any?>) : AdviceClosure(args) {
    override fun invoke(args: Array<Any?>): Any? {
        val args2 = this.state
        // Calls onClickAlt; state order dialog, clicked view, join point must match these casts.
        MakePaymentDialog2.onClickAlt(args2[0] as MakePaymentDialog2, args2[1] as View, args2[2] as JoinPoint)
        return null
    }
}
