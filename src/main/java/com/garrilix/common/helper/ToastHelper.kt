/*
 * Shows short or long toasts on the application context, so callers need no Activity; every
 * overload ends in one Toast.makeText call.
 */
package com.garrilix.common.helper

import android.widget.Toast
import me.hgj.jetpackmvvm.base.appContext

object ToastHelper {
    fun showToast(msg: String) {
        Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show()
    }

    fun show(msg: String) = showToast(msg)

    fun showToast(msg: String, long: Boolean) = show(msg, long)

    /** [long] shows it for the long duration. */
    fun show(msg: String, long: Boolean) = Toast.makeText(appContext, msg, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
}
