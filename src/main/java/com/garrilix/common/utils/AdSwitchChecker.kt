/*
 * One mutable flag, true at start, read through four aliases, all static for Java callers.
 */
package com.garrilix.common.utils

/** The app's ads switch: ads show unless it is turned off. */
object AdSwitchChecker {
    @JvmStatic
    var adEnabled = true

    @JvmStatic
    fun canShowAd() = adEnabled

    @JvmStatic
    fun isSwitchOn() = adEnabled

    @JvmStatic
    fun isAdEnabled() = adEnabled

    @JvmStatic
    fun isEnabled() = adEnabled
}
