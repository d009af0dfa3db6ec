package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.AdviceClosure

class RedWaitWithdrawDialog2ClickInvokerA(args: Array<Any?>) : AdviceClosure(args) {
    @Throws(Throwable::class)
    override fun invoke(args: Array<Any?>): Any? {
        val args2 = this.state
        // State order is dialog, clicked view, join point; any mismatch fails the casts with
        // ClassCastException.
        RedWaitWithdrawDialog2.onClick(args2[0] as RedWaitWithdrawDialog2, args2[1] as View, args2[2] as JoinPoint)
        return null
    }
}
