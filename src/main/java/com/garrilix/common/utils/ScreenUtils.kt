/*
 * Screen size in pixels from display metrics, with a null context falling back to the application
 * context; the ratio form truncates, so 0.5 of 1081 px gives 540.
 */
package com.garrilix.common.utils

import android.content.Context
import me.hgj.jetpackmvvm.base.appContext

object ScreenUtils {
    /** The screen's width in pixels. */
    @JvmStatic
    fun getScreenWidth(context: Context?): Int = (context ?: appContext).resources.displayMetrics.widthPixels

    /** The given share (0..1) of the screen's width, in pixels. */
    fun getScreenWidth(ratio: Float): Int = (getScreenWidth(null) * ratio).toInt()

    /** The screen's height in pixels. */
    @JvmStatic
    fun getScreenHeight(context: Context?): Int = (context ?: appContext).resources.displayMetrics.heightPixels

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = unnamed.DimenUtils.dp2px(dp)
}
