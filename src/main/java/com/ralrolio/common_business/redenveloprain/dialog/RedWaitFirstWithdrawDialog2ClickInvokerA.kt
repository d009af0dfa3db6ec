package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.AdviceClosure

class RedWaitFirstWithdrawDialog2ClickInvokerA(args: Array<Any?>) : AdviceClosure(args) {
    @Throws(Throwable::class)
    override fun invoke(args: Array<Any?>): Any? {
        val args2 = this.state
        // The casts assume state holds dialog, clicked view, join point; another order throws
        // ClassCastException.
        RedWaitFirstWithdrawDialog2.onClick(args2[0] as RedWaitFirstWithdrawDialog2, args2[1] as View, args2[2] as JoinPoint)
        return null
    }
}
