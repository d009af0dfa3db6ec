/*
 * Shows a click result in RedPacketClickResultView and checks that a "+" score tip and a second
 * view are added and placed from the given coordinates. It then checks that both are removed once
 * the main looper has run 600 ms of fake time.
 */
package com.garrilix.walk.redenveloprain

import android.os.Looper
import android.view.ViewGroup.MarginLayoutParams
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.garrilix.walk.redenveloprain.view.RedPacketClickResultView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testutil.TestBackend
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RedPacketClickResultViewTest {
    @Test
    fun scoreTipAndTapViewAreAddedThenRemovedAfterTheirTime() {
        TestBackend.start()
        val activity = Robolectric.setupActivity(FragmentActivity::class.java)
        val view = RedPacketClickResultView(activity, Robolectric.buildAttributeSet().build())
        activity.setContentView(view)
        // The second argument becomes the tip's top margin, and the third argument centres the
        // other child horizontally.
        view.showResultTip(10, 20, 500, 600, "10", true)
        assertEquals(2, view.childCount)
        val tip = view.getChildAt(0) as TextView
        assertEquals("+10", tip.text.toString())
        assertEquals(20, (tip.layoutParams as MarginLayoutParams).topMargin)
        // At density 1.0, 145 stays 145, and integer division halves it to 72, so the expected
        // left margin is 500 - 72 = 428.
        val half = (145 * activity.resources.displayMetrics.density).toInt() / 2
        assertEquals(500 - half, (view.getChildAt(1).layoutParams as MarginLayoutParams).leftMargin)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(0, view.childCount)
    }
}
