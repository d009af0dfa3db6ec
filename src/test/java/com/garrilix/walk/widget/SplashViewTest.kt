/*
 * Drives SplashView through the mode stored under KEY_TO_MAIN_ACTIVITY. Modes 0 and 1 close at
 * once, and mode 2 shows an ad in ad_container and closes one second later. With ads switched off,
 * mode 2 closes at once. Each run counts close-listener calls and checks that the loading dialog
 * shown on attach is gone after closing. InnerSplashActivityNew must finish after its ad and start
 * the page for its key.
 */
package com.garrilix.walk.widget

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.common.utils.AdSwitchChecker
import com.garrilix.walk.R
import com.garrilix.walk.home.activity.InnerSplashActivityNew
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import unnamed.AppConfig2
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SplashViewTest {
    /**
     * JUnit builds a new instance for each test, so every test gets a fresh activity and a zero
     * close count.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private var closes = 0

    private fun attach(mode: Int): SplashView {
        // Written before the view is built, so the mode is in place when attachToActivity runs.
        AppConfig2.putInt("KEY_TO_MAIN_ACTIVITY", mode)
        return SplashView(activity).apply {
            setCloseListener { closes++ }
            attachToActivity()
        }
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun toolModeClosesAtOnce() = closesAtOnce(1)

    @Test
    fun feedModeWithItsSwitchOffClosesAtOnce() = closesAtOnce(0)

    private fun closesAtOnce(mode: Int) {
        val view = attach(mode)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        idle(100)
        assertEquals(1, closes)
        assertEquals(View.GONE, view.visibility)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun adModeShowsTheAdAndClosesOnItsEvent() {
        val view = attach(2)
        // A zero-length idle runs only work that is already due, so the ad is showing but its
        // close has not fired until the 1000 ms idle below.
        idle(0)
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals(1, view.findViewById<FrameLayout>(R.id.ad_container).childCount)
        assertEquals(0, closes)
        idle(1000)
        assertEquals(1, closes)
        assertEquals(View.GONE, view.visibility)
    }

    @Test
    fun adModeWithAdsOffClosesAndDropsTheLoadingDialog() {
        // This switch is static, so the finally block restores it and later tests in the same
        // sandbox see ads on again.
        AdSwitchChecker.adEnabled = false
        try {
            val view = attach(2)
            idle(0)
            assertEquals(1, closes)
            assertEquals(View.GONE, view.visibility)
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
        } finally {
            AdSwitchChecker.adEnabled = true
        }
    }

    private fun innerSplash(key: Int): InnerSplashActivityNew {
        val intent = Intent().putExtra(InnerSplashActivityNew.KEY, key)
        val inner = Robolectric.buildActivity(InnerSplashActivityNew::class.java, intent).setup().get()
        assertFalse(inner.isFinishing)
        idle(1000)
        assertTrue(inner.isFinishing)
        return inner
    }

    @Test
    fun innerSplashOpensThePageOfItsKeyAfterTheAd() {
        val started = shadowOf(innerSplash(3)).nextStartedActivity
        assertEquals(AnswerQYActivity::class.java.name, started.component!!.className)
    }
}
