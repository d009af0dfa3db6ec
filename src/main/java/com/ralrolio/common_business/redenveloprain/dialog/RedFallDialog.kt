package com.ralrolio.common_business.redenveloprain.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import com.lxj.xpopup.core.CenterPopupView
import com.ralrolio.common_business.R
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.reflect.Factory

/**
 * The red-rain popups' common frame, like [RedWithdrawDialog]: a close and a confirm view; the
 * callback gets 0 for close and 1 for confirm, then the popup is dismissed.
 */
@SuppressLint("ViewConstructor")
abstract class RedFallDialog(activity: Activity, private val callback: (Int) -> Unit) :
    CenterPopupView(activity), View.OnClickListener {

    override fun getImplLayoutId(): Int = R.layout.dialog_red_fall

    override fun onCreate() {
        super.onCreate()
        contentView.findViewById<View>(R.id.cancelTv).setOnClickListener(this)
        contentView.findViewById<View>(R.id.ensureTv).setOnClickListener(this)
    }

    /**
     * onClick as ajc weaves it with two around-advices: the join point, then the outer closure
     * (invoker B → onClickAlt), which proceeds through the inner one (invoker A → onClick body).
     */
    override fun onClick(v: View) {
        val f = Factory("${javaClass.simpleName}.kt", javaClass)
        val sjp = f.makeSJP(JoinPoint.METHOD_EXECUTION,
            f.makeMethodSig("1", "onClick", javaClass.name, "android.view.View", "v", "", "void"), 0)
        proceed(outerClosure(arrayOf(this, v, Factory.makeJP(sjp, this, this, v))))
    }

    protected abstract fun outerClosure(state: Array<Any?>): AroundClosure

    /** The click body. */
    fun onClickBody(v: View) {
        callback(if (v.id == R.id.ensureTv) 1 else 0)
        dismiss()
    }
}

internal fun proceed(closure: AroundClosure): Any? = closure.linkClosureAndJoinPoint(0x11010).proceed()
