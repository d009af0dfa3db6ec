/*
 * Plain Dialog showing a spinner beside a message, built in code with no layout file; the
 * constructor sets cancelability and the dim. dismissDialog can be called whether or not the
 * dialog is showing.
 */
package com.garrilix.common.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** A spinner with [message]; [dimBehind] false leaves the screen behind it undimmed. */
class LoadingDialog(context: Context, message: String, cancelable: Boolean, dimBehind: Boolean) : Dialog(context) {
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            // Padding is in raw pixels, so it looks smaller on denser screens.
            setPadding(48, 48, 48, 48)
            addView(ProgressBar(context))
            addView(TextView(context).apply { text = message })
        })
        setCancelable(cancelable)
        if (!dimBehind) window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    fun dismissDialog() {
        if (isShowing) dismiss()
    }
}
