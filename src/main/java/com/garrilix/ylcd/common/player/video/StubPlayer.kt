/*
 * Partial Player base that overrides only addListener, removeListener and pause, the three Player
 * calls ListVideoPlayer makes. Subclasses supply the rest.
 */
package com.garrilix.ylcd.common.player.video

import com.google.android.exoplayer2.Player

abstract class StubPlayer : Player {
    override fun addListener(listener: Player.Listener) {
        throw NullPointerException()
    }

    override fun pause() {
        throw NullPointerException()
    }

    override fun removeListener(listener: Player.Listener) {
        throw NullPointerException()
    }
}
