/*
 * Checks ADHelper's entry points against a Robolectric activity. Each callback is recorded as a
 * string, so one list comparison checks both the call order and the position passed back.
 * Full-screen, interstitial and reward paths must call back with the position they were given. The
 * reward test starts TestBackend and waits until all three rewards arrive. Feed tests check that
 * the container gets one child and stays visible, or stays empty and hidden while
 * AdSwitchChecker.adEnabled is off. A null activity must produce no callback and add no view.
 */
package com.garrilix.ad.msdk.helper

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.garrilix.ad.msdk.bean.BannerFeedBean
import com.garrilix.ad.msdk.bean.NativeFeedBean
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.utils.AdSwitchChecker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testutil.TestBackend

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ADHelperTest {
    /**
     * Built for each test instance, so every test shows its ads on a freshly set-up activity.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val events = mutableListOf<String>()

    @After
    fun adsBackOn() {
        // adEnabled is a shared static switch; resetting it after every test stops
        // feedsAreHiddenWhileAdsAreOff from turning ads off for tests that run later.
        AdSwitchChecker.adEnabled = true
    }

    @Test
    fun fullScreenAndInterstitialReportTheirPosition() {
        ADHelper.showFullScreen(activity, 7, { events += "show$it" }, { events += "close$it" }, { events += "fail$it" })
        ADHelper.showInteractionAd(activity, 8, { events += "show$it" }, { events += "close$it" })
        ADHelper.showCPOnlyCloseOrFail(activity, 9) { events += "closeOrFail$it" }
        // Each show comes before its own close, and showCPOnlyCloseOrFail reports 9 through its
        // single callback.
        assertEquals(listOf("show7", "close7", "show8", "close8", "closeOrFail9"), events)
    }

    @Test
    fun rewardPathsReachSuccessAndTheRewardRequest() {
        TestBackend.start()
        ADHelper.showRewardSingle(activity, 3) { events += "single$it" }
        ADHelper.showBestRewardAd(activity, "m", object : BestInterFullRewardAdPresenter.SuccessCallback {
            override fun success() {
                events += "best"
            }
        })
        val param = RewardVideoParam().apply { type = 5000; position = 4 }
        ADHelper.showRewardVideoAd(activity, param, { events += "video$it" }, { events += "fail$it" })
        // Waits until all three rewards have been recorded before their order is compared.
        TestBackend.await { events.size == 3 }
        assertEquals(listOf("single3", "best", "video4"), events)
    }

    @Test
    fun feedsFillTheirContainer() {
        val banner = FrameLayout(activity)
        val feed = FrameLayout(activity)
        ADHelper.showBannerFeed(activity, banner, BannerFeedBean())
        ADHelper.showNativeFeed(activity, feed, NativeFeedBean(module_type = "m"))
        for (c in listOf(banner, feed)) {
            assertEquals(1, c.childCount)
            assertEquals(View.VISIBLE, c.visibility)
        }
    }

    @Test
    fun feedsAreHiddenWhileAdsAreOff() {
        AdSwitchChecker.adEnabled = false
        val banner = FrameLayout(activity)
        val feed = FrameLayout(activity)
        ADHelper.showBannerFeed(activity, banner, null)
        ADHelper.showNativeFeed(activity, feed, NativeFeedBean(module_type = "m"))
        for (c in listOf(banner, feed)) {
            assertEquals(0, c.childCount)
            assertEquals(View.GONE, c.visibility)
        }
    }

    @Test
    fun noActivityFiresNoCallback() {
        val feed = FrameLayout(activity)
        // Only the activity is null; the feed container still comes from a real activity, so its
        // child count can be checked.
        ADHelper.showFullScreen(null, 1, { events += "show" }, { events += "close" })
        ADHelper.showRewardSingle(null, 1) { events += "single" }
        ADHelper.showRewardVideoAd(null, RewardVideoParam(), { events += "video" })
        ADHelper.showNativeFeed(null, feed, NativeFeedBean(module_type = "m"))
        assertEquals(emptyList<String>(), events)
        assertEquals(0, feed.childCount)
    }
}
