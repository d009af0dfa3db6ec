/*
 * Measures the time since start() and passes it to the callback once a second. The Timer runs the
 * callback on its own background thread, not the main thread.
 */
package com.garrilix.ylcd.common.utils

import java.util.Timer
import java.util.TimerTask

class ChargeTimer(private val timeCallback: ((Long) -> Unit)) {
    private var task: TimerTask? = null
    private var timer: Timer? = null
    private var running = false
    private var startTime: Long = 0
    var elapsed: Long = 0
        private set

    fun start() {
        if (!running) {
            startTime = System.currentTimeMillis()
            task = object : TimerTask() {
                override fun run() {
                    elapsed = System.currentTimeMillis() - startTime
                    timeCallback(elapsed)
                }
            }
            // The delay of 0 makes the first callback run right away, with elapsed close to 0.
            timer = Timer().apply { scheduleAtFixedRate(task, 0, 1000) } // 每秒更新时间
            running = true
        }
    }

    fun stop() {
        if (running) {
            // A cancelled Timer cannot be reused, so start() creates a new one each time.
            timer?.cancel()
            running = false
        }
        // elapsed is reset even when the timer was not running.
        elapsed = 0
    }
}
