// Stands in for the ad SDK's splash-ad loader (not served): a load always succeeds, with no ad view
// of its own, so the splash presenter shows its placeholder.
package com.garrilix.ad.msdk.helper

import android.os.Handler
import android.os.Looper
import android.view.View

object SplashAdManager {
    fun interface SplashLoadListener {
        fun onSplashLoadSuccess()
    }

    /** The loaded splash ad's view; none in the stand-in. */
    val adContainer: View? = null

    /** Loads a splash ad and tells [listener] on the main thread once it is ready. */
    fun addLoadListener(listener: SplashLoadListener) {
        Handler(Looper.getMainLooper()).post { listener.onSplashLoadSuccess() }
    }
}
