package com.garrilix.common.bean.walk

/**
 * Posted on EventBus for each battery broadcast. isBatteryChanging: it is ACTION_BATTERY_CHANGED
 * (not a power connect/disconnect); status: its BatteryManager.BATTERY_STATUS_*.
 */
class BatteryChangeEvent(val isBatteryChanging: Boolean, val status: Int)
