/*
 * Checks that ListVideoPlayer, as a lifecycle observer, clears its handler's messages on pause and
 * refuses messages after destroy.
 */
package com.garrilix.ylcd.common.player.video

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ListVideoPlayerTest {
    @Test
    fun pauseDropsQueuedTicksAndMessagesAfterDestroyAreLeft() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val handler = Handler(Looper.getMainLooper())
        // The player gets the same main-looper handler the test posts to, so hasMessages sees the
        // player's queue.
        val player = ListVideoPlayer(screen.get(), ListVideoPlayer.PlayerHost(), handler, ProgressTracker())
        // A tick queued one second ahead, which the pause must remove.
        handler.sendEmptyMessageDelayed(0, 1000)
        player.onStateChanged(screen.get(), Lifecycle.Event.ON_PAUSE)
        assertFalse(handler.hasMessages(0))
        screen.pause().stop().destroy()
        player.onStateChanged(screen.get(), Lifecycle.Event.ON_DESTROY)
        assertFalse(player.handleMessage(Message.obtain(handler, 0)))
    }
}
