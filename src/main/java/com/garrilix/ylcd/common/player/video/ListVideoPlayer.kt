/*
 * Ties one player's listener registration and handler progress messages to a lifecycle owner.
 * Lifecycle events enter through onStateChanged and go to onResumed, onPaused or onDestroyed. A
 * resume sets resumePending, so the next switch to playing posts a delayed progress message; a
 * pause clears that flag, drops queued messages and pauses the player. Queued messages return
 * through handleMessage, which acts only while the owner is not destroyed and this item is the
 * current window. switchPlayer is where the player field changes, detaching the old player before
 * attaching the new one.
 */
package com.garrilix.ylcd.common.player.video

import android.os.Handler
import android.os.Message
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import java.util.ArrayList

class ListVideoPlayer(
    private val lifecycleOwner: LifecycleOwner,
    private val host: PlayerHost,
    private val handler: Handler,
    private val tracker: ProgressTracker
) : LifecycleEventObserver, Player.Listener, Handler.Callback {
    /**
     * Message code that handleMessage answers by calling updateProgress.
     */
    private var startMessage: Int = 0
    /**
     * Message code posted from onIsPlayingChanged and answered with tracker.tick().
     */
    private var progressMessage: Int = 0

    override fun handleMessage(msg: Message): Boolean {
        // Returning false marks the message as not handled, so no progress work runs once the
        // owner is DESTROYED.
        if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return false
        }

        // Both branches also need isCurrentWindow, so a player whose tracker position is not the
        // host's index ignores its messages.
        if (msg.what == startMessage) {
            if (isCurrentWindow) {
                updateProgress()
            }
        } else if (msg.what == progressMessage && isCurrentWindow) {
            tracker.tick()
        }
        return true
    }

    /**
     * 停止播放
     */
    private fun releasePlayer() {
        switchPlayer(null)
        host.getIndex()
    }

    /**
     * 切换播放器
     */
    private fun switchPlayer(newPlayer: StubPlayer?) {
        // An unchanged player, including null to null, returns early, so listeners are not removed
        // and re-added needlessly.
        if (player == newPlayer) {
            return
        }

        // The old player is detached before the field changes, so it stops calling back into this
        // listener.
        val oldPlayer = player
        if (oldPlayer != null) {
            detachPlayer(oldPlayer)
        }

        if (newPlayer != null) {
            attachPlayer(newPlayer)
        }

        player = newPlayer
    }

    /**
     * Only switchPlayer assigns this; null means no player is attached.
     */
    private var player: StubPlayer? = null

    /**
     * 恢复后是否等待开始播放
     */
    private var resumePending = false

    /**
     * 引用关联
     */
    private fun attachPlayer(attached: StubPlayer) {
        attached.addListener(this)
        host.getListeners()
    }

    /**
     * 移除关联
     */
    private fun detachPlayer(detached: StubPlayer?) {
        detached?.removeListener(this)
        host.getListeners()
    }

    /**
     * Tracker position 3 with host index 3 gives true, marking this item as the visible one.
     */
    val isCurrentWindow: Boolean
        get() = tracker.position == host.getIndex()

    private fun reportState(state: String) {
        val position = tracker.position
    }

    /**
     * 播放状态变化时上报状态
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        when (playbackState) {
            Player.STATE_IDLE -> reportState("初始化")
            // Buffering is reported as loading for the current window and as preloading otherwise.
            Player.STATE_BUFFERING -> if (isCurrentWindow) {
                reportState("正在加载数据")
            } else {
                reportState("正在预加载数据")
            }

            Player.STATE_READY -> reportState("加载完成准备播放")
            Player.STATE_ENDED -> reportState("结束")
        }
    }

    /**
     * 更新进度
     */
    private fun updateProgress() {
        host.isReady()
    }

    /**
     * 播放连续
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        // Clearing resumePending means only the first switch to playing after a resume schedules
        // progress.
        if (isPlaying && resumePending) {
            resumePending = false
            // Schedules only when no start message is queued; the asynchronous message is not held
            // back by sync barriers and fires after tracker.delayMillis.
            if (!handler.hasMessages(startMessage)) {
                handler.obtainMessage(progressMessage).apply {
                    isAsynchronous = true
                    handler.sendMessageDelayed(this, tracker.delayMillis)
                }
            }
        }
    }

    /**
     * 发生致命错误并已停止
     */
    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        // A fatal error detaches the current player, leaving player null.
        releasePlayer()
    }

    /**
     * 恢复
     */
    fun onResumed() {
        resumePending = true
        host.getIndex()
    }

    /**
     * 暂停
     */
    fun onPaused() {
        // With the flag cleared, a play event after a pause schedules nothing until the next
        // resume.
        resumePending = false

        // Both message codes are removed, so no queued work runs while paused.
        if (handler.hasMessages(startMessage)) {
            handler.removeMessages(startMessage)
        }

        if (handler.hasMessages(progressMessage)) {
            handler.removeMessages(progressMessage)
        }
        pausePlayer()
    }

    /**
     * 暂停播放
     */
    private fun pausePlayer() {
        player?.pause()
    }

    /**
     * 停止
     */
    fun onDestroyed() {
        // Detaching here stops player callbacks after destroy.
        switchPlayer(null)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> onResumed()
            Lifecycle.Event.ON_PAUSE -> onPaused()
            Lifecycle.Event.ON_DESTROY -> onDestroyed()
            else -> {}
        }
    }

    class PlayerHost {
        fun getIndex(): Int {
            throw NullPointerException()
        }

        fun isReady(): Boolean {
            throw NullPointerException()
        }

        fun getListeners(): ArrayList<Player.Listener> {
            throw NullPointerException()
        }
    }
}
