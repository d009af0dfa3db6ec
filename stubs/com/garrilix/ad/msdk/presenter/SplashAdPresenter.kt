// Stands in for the ad SDK's splash presenter (not served): the splash ad shows as a plain
// placeholder in the ad container for SHOW_MS, then closes: the dismiss listener is told and the
// app's SplashCloseEvent is posted, as the SDK wrapper does when a splash ends.
package com.garrilix.ad.msdk.presenter

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.garrilix.common.event.SplashCloseEvent
import org.greenrobot.eventbus.EventBus
import unnamed.AdDismissListener

class SplashAdPresenter(
    private val activity: FragmentActivity,
    private val adContainer: ViewGroup,
    private val dismissListener: AdDismissListener,
    private val skipView: View,
    type: Int,
) {
    /** Shows the loaded ad [ad] (a placeholder when none was loaded), then closes it. */
    fun showAd(ad: View?) {
        if (ad == null) showPlaceholder(activity, adContainer) else adContainer.addView(ad)
        skipView.visibility = View.VISIBLE
        Handler(Looper.getMainLooper()).postDelayed({
            adContainer.removeAllViews()
            dismissListener.onAdDismiss()
            EventBus.getDefault().post(SplashCloseEvent())
        }, SHOW_MS)
    }

    /** The stand-in has nothing to load, so there is no loading state to show. */
    fun showLoading() {}

    companion object {
        const val SHOW_MS = 1000L
    }
}
