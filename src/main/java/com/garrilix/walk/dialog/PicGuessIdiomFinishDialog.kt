/*
 * A centered XPopup on the dialog_pic_guess_idiom_finish layout, with a single OK action.
 */
package com.garrilix.walk.dialog

import android.app.Activity
import android.view.View
import com.garrilix.walk.R
import com.lxj.xpopup.core.CenterPopupView

/** The day's questions are all answered; OK closes and calls back. */
class PicGuessIdiomFinishDialog(activity: Activity, private val onOk: () -> Unit) : CenterPopupView(activity) {
    override fun getImplLayoutId() = R.layout.dialog_pic_guess_idiom_finish

    override fun onCreate() {
        // dismissWith runs onOk after the dismiss finishes, so the callback starts with this popup
        // already closed.
        findViewById<View>(R.id.tvOk).setOnClickListener { dismissWith { onOk() } }
    }
}
