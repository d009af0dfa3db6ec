/*
 * Supplies position, delayMillis and tick(), which ListVideoPlayer uses for window matching and
 * progress.
 */
package com.garrilix.ylcd.common.player.video

class ProgressTracker {

    val position: Int
        get() = throw NullPointerException()
    val delayMillis: Long
        get() = throw NullPointerException()

    fun tick() {
        throw NullPointerException()
    }
}
