/*
 * Calls the base onCreate first, then wires two buttons that both go through close, so every exit
 * dismisses the popup before reporting its result.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.walk.R

/** The guide's random withdraw popup: withdraw gives 1, close gives 0. */
@SuppressLint("ViewConstructor")
class RandomTxDialog(activity: Activity, private val onContinue: (Int) -> Unit) : BaseCenterPopupView(activity) {
    override fun getImplLayoutId() = R.layout.dialog_random_tx

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.random_tx_go).setOnClickListener { close(1) }
        findViewById<View>(R.id.random_tx_close).setOnClickListener { close(0) }
    }

    private fun close(result: Int) {
        // dismiss only starts the close, so onContinue runs right away, possibly while the popup
        // is still animating out.
        dismiss()
        onContinue(result)
    }
}
