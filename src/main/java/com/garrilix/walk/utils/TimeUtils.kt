/*
 * Truncates milliseconds to whole seconds, so 1999 gives 1, before TimeFormatter formats them.
 */
package com.garrilix.walk.utils

object TimeUtils {
    /** A duration in ms as "mm:ss" (90000 gives "01:30"). */
    fun format(ms: Int): CharSequence = com.garrilix.common.utils.TimeFormatter.format(ms / 1000L)
}
