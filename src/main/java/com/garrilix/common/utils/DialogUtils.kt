package com.garrilix.common.utils

import android.app.AlertDialog
import android.app.Activity
import android.content.Context
import com.lxj.xpopup.XPopup

/**
 * Two dialog shortcuts: an XPopup builder bound to an activity, and a platform AlertDialog with
 * fixed OK and cancel labels that shows at once.
 */
object DialogUtils {
    /** A popup builder for [activity]. */
    fun create(activity: Activity) = XPopup.Builder(activity)

    /** A confirm dialog: OK runs [positiveAction], cancel just closes it. */
    fun showConfirm(context: Context, message: String, title: String? = null, positiveAction: () -> Unit) {
        AlertDialog.Builder(context).setTitle(title).setMessage(message)
            .setPositiveButton("确定") { _, _ -> positiveAction() }
            .setNegativeButton("取消", null)
            .show()
    }
}
