/*
 * Fills two text views from the constructor values when the popup is created and wires two
 * buttons, each closing the popup and then running its own callback.
 */
package com.garrilix.walk.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.walk.R
import com.lxj.xpopup.core.CenterPopupView

/** "Right!": the answer and the questions [left] before the range's red packet; next and close call back. */
class PicGuessIdiomNextDialog(
    activity: Activity, private val left: String?, private val answer: String,
    private val onNext: () -> Unit, private val onClose: () -> Unit,
) : CenterPopupView(activity) {
    override fun getImplLayoutId() = R.layout.dialog_pic_guess_idiom_next

    override fun onCreate() {
        findViewById<TextView>(R.id.tvAnswer).text = answer
        // A null left is rendered by the string template as the text null.
        findViewById<TextView>(R.id.tvLeft).text = "再答对${left}领红包"
        findViewById<View>(R.id.tvNext).setOnClickListener { dismissWith { onNext() } }
        findViewById<View>(R.id.ivClose).setOnClickListener { dismissWith { onClose() } }
    }
}
