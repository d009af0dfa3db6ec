/*
 * Reads the battery without a listener: the sticky ACTION_BATTERY_CHANGED intent gives level, plug
 * state and voltage, and BatteryManager properties give capacity. A null context falls back to the
 * application context.
 */
package com.garrilix.common.utils

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import me.hgj.jetpackmvvm.base.appContext

/** The battery's state, read from the last ACTION_BATTERY_CHANGED and from BatteryManager. */
object BatteryUtils {
    /**
     * Registering a null receiver just returns the last sticky intent, or null, which the callers
     * turn into 0 or false.
     */
    private fun battery(context: Context?): Intent? = (context ?: appContext).applicationContext
        .registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))

    /** The level in percent (0-100). */
    fun getBatteryLevel(context: Context?): Int {
        val intent = battery(context) ?: return 0
        // Integer math scales the reading to percent: level 90 of scale 200 gives 9000 / 200 = 45.
        return intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 /
                intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
    }

    fun batteryLevel(context: Context?): Int = getBatteryLevel(context)

    /** Whether a charger is plugged in. */
    fun isCharging(context: Context?): Boolean =
        (battery(context)?.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) ?: 0) != 0

    /** The voltage in mV. */
    fun getBatteryVoltage(context: Context?): Double =
        (battery(context)?.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) ?: 0).toDouble()

    /**
     * The full capacity, from the charge left (CHARGE_COUNTER, µAh) and the level (CAPACITY, %):
     * in mAh, or in Ah when inMah is false. 0 when the phone does not report them.
     */
    fun getBatteryCapacity(context: Context?, inMah: Boolean): Double {
        val manager = (context ?: appContext).getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        val counter = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER)
        val percent = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        if (counter <= 0 || percent <= 0) return 0.0
        // E.g. 2,000,000 µAh left at 50% gives 2000 mAh * 100 / 50 = 4000 mAh, or 4.0 Ah.
        val mah = counter / 1000.0 * 100 / percent
        return if (inMah) mah else mah / 1000
    }
}
