/*
 * Forwards to BatteryUtils with a non-null context, so the application-context fallback never
 * applies.
 */
package com.garrilix.common.utils

import android.content.Context

/** The battery level and charger state (read by BatteryUtils). */
object PowerUtil {
    fun getLevel(context: Context): Int = BatteryUtils.getBatteryLevel(context)

    fun isCharging(context: Context): Boolean = BatteryUtils.isCharging(context)
}
