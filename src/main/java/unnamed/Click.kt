/*
 * Attaches click actions to a View in three ways: plain, gated by ClickUtils.canClick(), or
 * throttled by a clock that each view keeps for itself.
 */
package unnamed

import android.view.View
import com.garrilix.common.utils.ClickUtils

fun View.click(action: (View) -> Unit) {
    setOnClickListener(action)
}

/** A click that ignores taps within 500 ms of the last one. */
fun View.setOnSingleClickListener(action: (View) -> Unit) {
    setOnClickListener { if (ClickUtils.canClick()) action(it) }
}

/** A click that ignores taps on this view within intervalMs of the last accepted one. */
fun View.throttleClick(intervalMs: Long = 500L, action: (View) -> Unit) {
    // Starting at -intervalMs lets the first tap through. With 500 ms, taps at 1000 and 1300 ms
    // run once, and a tap at 1500 runs again.
    var last = -intervalMs
    setOnClickListener {
        val now = android.os.SystemClock.uptimeMillis()
        if (now - last >= intervalMs) {
            last = now
            action(it)
        }
    }
}
