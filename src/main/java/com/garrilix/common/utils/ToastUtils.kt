/*
 * Four static aliases that all show the same short toast; warning and hint differ only in name.
 */
package com.garrilix.common.utils

import com.garrilix.common.helper.ToastHelper

/** Toasts under the name the walk screens and the WeChat entry use: ToastHelper's. */
object ToastUtils {
    @JvmStatic
    fun showShort(msg: String) = ToastHelper.showToast(msg)

    @JvmStatic
    fun showToast(msg: String) = ToastHelper.showToast(msg)

    @JvmStatic
    fun showWarningToast(msg: String) = ToastHelper.showToast(msg)

    @JvmStatic
    fun showHintToast(msg: String) = ToastHelper.showToast(msg)
}
