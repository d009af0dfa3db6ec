/*
 * Lazily created app-wide EventViewModel; appEventViewModel returns that same instance.
 */
package com.garrilix.common.app

import com.garrilix.common.bean.walk.BatteryChangeEvent
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The app-wide events. */
val eventViewModel: EventViewModel by lazy { EventViewModel() }

fun appEventViewModel(): EventViewModel = eventViewModel

class EventViewModel : BaseViewModel() {
    /** The new charging state, each time a charger is plugged in or pulled out. */
    val chargeStateChanged = ScopedLiveData<Boolean>()

    private val batteryChanged = ScopedLiveData<BatteryChangeEvent>()

    /** Each battery broadcast. */
    fun batteryChangeEvent() = batteryChanged
}
