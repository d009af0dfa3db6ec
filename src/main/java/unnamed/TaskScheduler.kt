/*
 * Queues every task on one lazily made main-looper Handler; nothing here removes a posted task.
 */
package unnamed

import android.os.Handler
import android.os.Looper

/** Runs tasks on the main thread after a delay. */
object TaskScheduler {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun postDelayed(task: DelayedRunnable, delayMillis: Long) {
        handler.postDelayed(task, delayMillis)
    }
}
