/*
 * Process-wide configuration: AppConfig is a singleton object holding constants, the captcha flag
 * and ad switches, and it hands out AppContext wrappers around the application context. AppContext
 * answers the switch questions that screens ask; its ad checks go back to AppConfig.isAdDisabled,
 * which asks AdSwitchChecker on each call rather than caching.
 */
package com.garrilix.common.app

import android.content.Context
import android.content.ContextWrapper
import com.garrilix.common.utils.AdSwitchChecker
import me.hgj.jetpackmvvm.base.appContext

/** The app's config holder. */
object AppConfig {
    private var adPosition = 0

    /** The app's context. */
    val context: Context get() = appContext

    /** The app's context under the name the withdraw popups use. */
    val appContext get() = me.hgj.jetpackmvvm.base.appContext

    /** The share of the screen's width the nine-lottery popups take. */
    const val dialogMaxWidth = 0.85f

    /** The app's context, with the app's switches. */
    val instance: AppContext get() = AppContext(appContext)

    /** The app's context under the name the walk popups use. */
    val app: AppContext get() = instance

    /** The app's context under the name the answer popups use. */
    val source: AppContext get() = instance

    /** The answer game's page, as its analytics events name it. */
    const val PAGE_ID = "answer_home"

    /** Debug builds log the captcha; this build is a release one. */
    const val isDebug = false

    /** Set while the user leaves for an account bind or the captcha, which then come back. */
    var isCaptchaShowing = false
        /**
         * Only setCaptchaFlag changes it, so the flag has one writer.
         */
        private set

    fun setCaptchaFlag(showing: Boolean) {
        isCaptchaShowing = showing
    }

    /**
     * Recomputed on every call, so a switch change takes effect at the next check.
     */
    fun isAdDisabled() = !AdSwitchChecker.canShowAd()

    /** The slot of the ad about to show. */
    fun setAdPosition(position: Int) {
        adPosition = position
    }
}

/** The app-wide context with the switches screens ask it for. */
class AppContext(base: Context) : ContextWrapper(base) {
    /** The new-user popup shows its close button only after 3 s (config close_delay_switch 1). */
    fun isCloseDelayEnabled() = unnamed.AppConfig.mAppConfigBean.close_delay_switch == 1

    /** True while ads are off: popups then show no ad. */
    fun isAdHidden() = AppConfig.isAdDisabled()

    /** The answer popups' name for isAdHidden(): true means they show no ad. */
    fun isEnabled() = isAdHidden()
}
