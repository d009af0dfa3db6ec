/*
 * Helpers shared by the tool app's Robolectric tests. They fake the battery, start activities the
 * way the system would, and run the main looper after each step so views are current before
 * assertions.
 */
package com.garrilix.ylcd

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.weldeza.home.health.activity.ToolHWMainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

val app: Application get() = RuntimeEnvironment.getApplication()

/** Runs the main looper's tasks for the next [ms] of (fake) time: posts, frames, delays. */
fun idle(ms: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** The phone reports a battery state, as the system does with its sticky ACTION_BATTERY_CHANGED. */
fun battery(level: Int, plugged: Boolean) {
    // The broadcast is sticky, so receivers registered later still get the last state. A scale of
    // 100 makes the level a percentage, and a plugged state is reported as AC and charging.
    app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
        .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
        .putExtra(BatteryManager.EXTRA_VOLTAGE, 4000)
        .putExtra(BatteryManager.EXTRA_PLUGGED, if (plugged) BatteryManager.BATTERY_PLUGGED_AC else 0)
        .putExtra(BatteryManager.EXTRA_STATUS,
            if (plugged) BatteryManager.BATTERY_STATUS_CHARGING else BatteryManager.BATTERY_STATUS_DISCHARGING))
    idle()
}

/**
 * Built through to resumed and then idled, so posted work and first frames run.
 */
fun startMain(): ToolHWMainActivity = Robolectric.buildActivity(ToolHWMainActivity::class.java).setup().get().also { idle() }

/** Starts the activity the app last asked for, as the system would. */
fun <T : Activity> startNext(cls: Class<T>): T {
    val intent = shadowOf(app).nextStartedActivity
    // Fails, quoting the intent, when the last started activity is not of type cls.
    check(intent.component?.className == cls.name) { "started: $intent" }
    return Robolectric.buildActivity(cls, intent).setup().get().also { idle() }
}

/** The one fragment of type T the activity shows. */
inline fun <reified T : Fragment> FragmentActivity.page(): T =
    supportFragmentManager.fragments.filterIsInstance<T>().single()

/** The value line of a ChargeKVView. */
fun kvValue(view: ViewGroup) = (view.getChildAt(1) as TextView).text.toString()

fun View.shown() = visibility == View.VISIBLE
