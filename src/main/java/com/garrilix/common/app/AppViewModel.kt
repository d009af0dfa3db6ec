/*
 * One app-wide AppViewModel, created lazily on first access and kept for the life of the process,
 * outside any ViewModelProvider.
 */
package com.garrilix.common.app

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The app-wide state shared by the screens. */
val appViewModel: AppViewModel by lazy { AppViewModel() }

class AppViewModel : BaseViewModel() {
    /** The main screen's tab to show (0, 1 or 2). */
    val selectedTabLive = ScopedLiveData<Int>()

    /** Whether a charger is plugged in; set again on each battery broadcast. */
    val chargingState = ScopedLiveData<Boolean>()
}
