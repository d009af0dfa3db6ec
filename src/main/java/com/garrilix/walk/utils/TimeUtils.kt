package com.garrilix.walk.utils

object TimeUtils {
    /** A duration in ms as "mm:ss" (90000 gives "01:30"). */
    fun format(ms: Int): CharSequence = String.format("%02d:%02d", ms / 60000, ms / 1000 % 60)
}
