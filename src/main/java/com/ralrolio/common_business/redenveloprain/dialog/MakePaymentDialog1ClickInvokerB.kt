package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.AdviceClosure

class MakePaymentDialog1ClickInvokerB(args: Array<Any?>) : AdviceClosure(args) {
    override fun invoke(args: Array<Any?>): Any? {
        val args2 = this.state
        // Goes to onClickAlt with state read as dialog, clicked view, join point.
        MakePaymentDialog1.onClickAlt(args2[0] as MakePaymentDialog1, args2[1] as View, args2[2] as JoinPoint)
        return null
    }
}
