/*
 * Keeps two shared guide flags as LiveData in the companion, so every user of the lazy instance
 * sees the same state. start() shows the touch guide unless the stored signed-up flag is set.
 * setSignedUp stores the flag and, when it is true, turns both guides off. Both set LiveData
 * values directly, so they must run on the main thread.
 */
package com.garrilix.walk.guide

import androidx.lifecycle.MutableLiveData
import unnamed.AppConfig2

/**
 * The home guide's state: the touch guide runs from start() until the user signs up for the
 * limited-time activity, which finishes the guide (kept in the settings).
 */
class GuideMainUtils private constructor() {
    class Guide {
        val liveData = MutableLiveData<Boolean>()
    }

    fun start() {
        touchGuide.liveData.value = !isGuideFinished()
    }

    /**
     * Storing false only clears the flag; neither guide turns on again until start() runs.
     */
    fun setSignedUp(signedUp: Boolean) {
        AppConfig2.putBoolean(KEY_SIGNED_UP, signedUp)
        if (signedUp) {
            touchGuide.liveData.value = false
            otherGuide.liveData.value = false
        }
    }

    companion object {
        private const val KEY_SIGNED_UP = "KEY_GUIDE_SIGNED_UP"
        val instance by lazy { GuideMainUtils() }
        private val touchGuide = Guide()
        private val otherGuide = Guide()

        fun getTouchGuide() = touchGuide

        fun getOtherGuide() = otherGuide

        fun isGuideFinished() = AppConfig2.getBoolean(KEY_SIGNED_UP, false)
    }
}
