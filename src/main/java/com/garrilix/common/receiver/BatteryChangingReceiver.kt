/*
 * Turns battery and charger broadcasts into one charging flag. The flag is stored in the app view
 * model and pushed to observers, an EventBus event and an optional callback. register must run
 * before any broadcast arrives, and unregister pairs with it on the same context.
 */
package com.garrilix.common.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.garrilix.common.app.appViewModel
import com.garrilix.common.app.eventViewModel
import com.garrilix.common.bean.walk.BatteryChangeEvent
import org.greenrobot.eventbus.EventBus

/**
 * Listens to the battery and charger broadcasts; feeds the app view models, posts
 * BatteryChangeEvent and tells its listener whether the phone is charging.
 */
class BatteryChangingReceiver : BroadcastReceiver() {
    private var chargingListener: ((Boolean) -> Unit)? = null

    fun setChargingListener(listener: (Boolean) -> Unit) {
        chargingListener = listener
    }

    /** The earn home's name for [setChargingListener]. */
    fun setObserver(listener: (Boolean) -> Unit) = setChargingListener(listener)

    fun register(context: Context) {
        val filter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        filter.addAction(Intent.ACTION_POWER_CONNECTED)
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED)
        // ACTION_BATTERY_CHANGED is sticky, so onReceive runs right after registering, with the
        // current state.
        context.registerReceiver(this, filter)
    }

    fun unregister(context: Context) {
        context.unregisterReceiver(this)
    }

    override fun onReceive(context: Context, intent: Intent) {
        val batteryChanged = intent.action == Intent.ACTION_BATTERY_CHANGED
        // The battery intent reports the plug type, where 0 means unplugged; the connect and
        // disconnect intents carry no plug extra, so their action alone decides.
        val charging = if (batteryChanged) intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0
        else intent.action == Intent.ACTION_POWER_CONNECTED
        // Read before the store below overwrites it, so chargeStateChanged gets a value only when
        // the state differs from the stored one.
        val changed = appViewModel.chargingState.value != charging
        appViewModel.chargingState.value = charging
        if (changed) eventViewModel.chargeStateChanged.value = charging
        val event = BatteryChangeEvent(batteryChanged,
            intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN))
        eventViewModel.batteryChangeEvent().value = event
        EventBus.getDefault().post(event)
        // Runs on every broadcast, not only on changes.
        chargingListener?.invoke(charging)
    }
}
