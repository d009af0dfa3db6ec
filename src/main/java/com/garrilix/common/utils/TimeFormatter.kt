/*
 * Splits seconds into minutes and remainder, each padded to two digits.
 */
package com.garrilix.common.utils

object TimeFormatter {
    /** Seconds as "mm:ss", e.g. 89 -> "01:29". */
    fun format(seconds: Long): String = "%02d:%02d".format(seconds / 60, seconds % 60)
}
