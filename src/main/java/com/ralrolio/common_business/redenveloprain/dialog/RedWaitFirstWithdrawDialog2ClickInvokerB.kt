package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.AdviceClosure

class RedWaitFirstWithdrawDialog2ClickInvokerB(args: Array<Any?>) : AdviceClosure(args) {
    override fun invoke(args: Array<Any?>): Any? {
        val args2 = this.state
        // Goes to onClickAlt; state must hold dialog, clicked view and join point in that order.
        RedWaitFirstWithdrawDialog2.onClickAlt(args2[0] as RedWaitFirstWithdrawDialog2, args2[1] as View, args2[2] as JoinPoint)
        return null
    }
}
