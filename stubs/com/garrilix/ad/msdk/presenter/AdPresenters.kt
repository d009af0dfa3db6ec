// Stands in for the ad SDK's presenters (com.garrilix.ad.msdk.presenter, not served): an ad "shows"
// as a plain placeholder in the container it is given (nothing for a full-screen ad), then reports
// shown and closed; a reward ad reports success. Callbacks run at once, on the caller's thread.
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.garrilix.common.utils.AdSwitchChecker
import unnamed.AdListener
import unnamed.NativeFeedListener

/** The placeholder an ad shows as in [root] (added in place of what the container held). */
internal fun showPlaceholder(activity: Activity, root: ViewGroup) {
    root.removeAllViews()
    root.addView(TextView(activity).apply { text = "广告"; setBackgroundColor(Color.LTGRAY) },
        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    root.visibility = View.VISIBLE
}

/** Rewarded video ("best of interstitial, full-screen and reward"). */
class BestInterFullRewardAdPresenter private constructor() {
    /** Told when the user has watched the ad to the end. */
    interface SuccessCallback {
        fun success()
    }

    fun showAd(activity: Activity, moduleType: String, callback: SuccessCallback) = callback.success()

    /** The forms other callers use: [request] is their ad request, [callback] gets the reward. */
    fun loadRewardVideoAd(activity: Activity, request: Any?, callback: SuccessCallback) = callback.success()

    fun show(activity: Activity, request: Any?, callback: SuccessCallback) = callback.success()

    companion object {
        private val shared = BestInterFullRewardAdPresenter()

        @JvmStatic
        fun getInstance(activity: Activity) = shared

        @JvmStatic
        fun get(activity: Activity) = shared
    }
}

/** Rewarded video that shows only under its own switch. */
class RewardSingleNewPresenter private constructor() {
    interface SuccessCallback {
        fun success()
    }

    interface Listener {
        fun success()
    }

    fun setRewardEnabled(enabled: Boolean) {}

    fun showAd(activity: Activity, position: Int, callback: SuccessCallback) = callback.success()

    fun setAutoShow(autoShow: Boolean) {}

    fun show(activity: Activity, position: Int, listener: Listener) = listener.success()

    companion object {
        private val shared = RewardSingleNewPresenter()

        @JvmStatic
        fun getInstance(activity: Activity) = shared
    }
}

/** The former rewarded video, no longer shown. */
class RewardVideoSinglePresenter

/** The new-user rewarded video, preloaded before its popup offers it. */
class RewardXrhlSinglePresenter private constructor() {
    fun preload(activity: Activity) {}

    companion object {
        @JvmStatic
        val instance = RewardXrhlSinglePresenter()
    }
}

/** Interstitial / full-screen interstitial. */
class InterFullSinglePresenter private constructor() {
    fun show(position: Int, listener: AdListener, activity: Activity) {
        listener.onAdShow()
        listener.onAdClose()
    }

    fun showInterFullAd(position: Int, activity: Activity) {}

    companion object {
        private val shared = InterFullSinglePresenter()

        @JvmStatic
        fun getInstance(activity: Activity) = shared
    }
}

/** Full-screen video. */
class FullScreenPresenter private constructor() {
    fun show(position: Int, listener: AdListener, activity: Activity) {
        listener.onAdShow()
        listener.onAdClose()
    }

    companion object {
        private val shared = FullScreenPresenter()

        @JvmStatic
        fun getInstance(activity: Activity) = shared
    }
}

/** Banner / small card in a list; the container is hidden while ads are off. */
class FeedAdSmallPresenter(activity: Activity) {
    fun setAdType(type: Int, moduleType: String?): FeedAdSmallPresenter? = this

    fun setDarkStyle(dark: Boolean): FeedAdSmallPresenter? = this

    fun showAd(root: FrameLayout, activity: Activity) {
        if (AdSwitchChecker.canShowAd()) showPlaceholder(activity, root) else root.visibility = View.GONE
    }
}

/** Template (native) feed ad, shared by its callers. */
class FeedAdNativeSinglePresenter private constructor() {
    fun setListener(listener: NativeFeedListener) {}

    fun setParams(isDialog: Boolean, moduleType: String, did: String, isRemoveView: Boolean) {}

    fun showAd(activity: Activity, root: FrameLayout?) {
        if (root != null) showPlaceholder(activity, root)
    }

    companion object {
        private val shared = FeedAdNativeSinglePresenter()

        @JvmStatic
        fun getInstance(activity: Activity) = shared
    }
}
