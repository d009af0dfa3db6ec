/*
 * Sets the answer text when the popup is created, and closes on OK, running onOk only after the
 * dismiss completes.
 */
package com.garrilix.walk.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.walk.R
import com.lxj.xpopup.core.CenterPopupView

/** The tip: shows the [answer]; "got it" closes and calls back. */
class PicGuessIdiomTipsDialog(activity: Activity, private val answer: String?, private val onOk: () -> Unit) :
    CenterPopupView(activity) {
    override fun getImplLayoutId() = R.layout.dialog_pic_guess_idiom_tips

    override fun onCreate() {
        // answer is nullable; TextView shows empty text when given null.
        findViewById<TextView>(R.id.tvAnswer).text = answer
        findViewById<View>(R.id.tvOk).setOnClickListener { dismissWith { onOk() } }
    }
}
