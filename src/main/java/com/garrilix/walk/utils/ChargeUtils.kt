/*
 * Forwards each charging check unchanged to BatteryUtils.isCharging, keeping no logic or state of
 * its own.
 */
package com.garrilix.walk.utils

import android.content.Context
import com.garrilix.common.utils.BatteryUtils

/** Charging state under the name the walk screens use: BatteryUtils'. */
object ChargeUtils {
    fun isCharging(context: Context): Boolean = BatteryUtils.isCharging(context)
}
