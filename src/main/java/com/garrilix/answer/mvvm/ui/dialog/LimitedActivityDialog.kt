/*
 * Centre popup for the limited-time activity that forwards its three taps to a Listener. Sign-up
 * and rules leave the popup open, so the listener handles what follows; only close dismisses, and
 * it does so before calling onClose.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView

/** The limited-time answer activity: sign up, read its rules, or close. */
@SuppressLint("ViewConstructor")
class LimitedActivityDialog(context: Context?, private val listener: Listener) : BaseCenterPopupView(context) {
    /**
     * These callbacks run from click listeners, so they always run on the main thread.
     */
    interface Listener {
        fun onSignUp()
        fun onRules()
        fun onClose()
    }

    override fun getImplLayoutId() = R.layout.dialog_limited_activity

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.tvSignUp).setOnClickListener { listener.onSignUp() }
        findViewById<View>(R.id.tvRules).setOnClickListener { listener.onRules() }
        findViewById<View>(R.id.ivClose).setOnClickListener {
            dismiss()
            listener.onClose()
        }
    }
}
