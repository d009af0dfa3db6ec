package com.garrilix.common.utils

import android.os.SystemClock

/**
 * One timestamp shared by every caller of canClick; starting at -1000 lets the first tap pass, and
 * rejected taps do not move it.
 */
object ClickUtils {
    private var lastClick = -1000L

    /** False for a tap within 500 ms after the last accepted one. */
    fun canClick(): Boolean {
        val now = SystemClock.uptimeMillis()
        if (now - lastClick in 0 until 500) return false
        lastClick = now
        return true
    }
}
