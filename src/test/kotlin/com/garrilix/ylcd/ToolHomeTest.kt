/*
 * Tests the home tab, the animation grid and the tips tab against the backend. The home page shows
 * the level, ring progress and an expected time from the battery broadcast. Tapping a grid item
 * opens a preview that saves its GIF as the charging animation. The tips tab pages with arrows
 * that hide at either end.
 */
package com.garrilix.ylcd

import androidx.recyclerview.widget.RecyclerView
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.ylcd.databinding.FragmentToolHomeBinding
import com.garrilix.ylcd.ui.fragment.ToolChargeGifPreviewFragment
import com.garrilix.ylcd.ui.fragment.ToolChargingStationFragment
import com.garrilix.ylcd.ui.fragment.ToolHomeFragment
import com.weldeza.home.health.activity.ToolHWMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import testutil.TestBackend
import unnamed.AppConfig2

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
class ToolHomeTest {
    @Before
    fun backend() = TestBackend.start()

    private fun ToolHWMainActivity.home() = page<ToolHomeFragment>().mDatabind

    private fun loadedGrid(home: FragmentToolHomeBinding): RecyclerView {
        // The grid fills from a backend call; the idle afterwards lets the RecyclerView lay out
        // the new items.
        TestBackend.await { home.rlvAnim.adapter!!.itemCount > 0 }
        idle()
        return home.rlvAnim
    }

    @Test
    fun homeShowsTheBatteryState() {
        battery(50, false)
        val home = startMain().home()
        assertEquals("50%", home.tvValueCurrentBattery.text.toString())
        assertEquals(0.5f, home.circleProgress.progress)
        // Both expected times fit 12.2 minutes per point, truncated: 50 gives 610 minutes, and 3
        // gives 36.6, which shows as 36.
        assertEquals("10小时10分钟", home.tvValueExpectedTime.text.toString())
        battery(3, false)
        assertEquals("3%", home.tvValueCurrentBattery.text.toString())
        assertEquals("36分钟", home.tvValueExpectedTime.text.toString())
    }

    @Test
    fun gridShowsTheBackendsAnimationsAndTapSetsOneAsChargingAnimation() {
        val grid = loadedGrid(startMain().home())
        assertEquals(4, grid.adapter!!.itemCount)
        // Position 1 is the second animation, and the preview's URL ending in anim2.gif confirms
        // it.
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val preview = startNext(BaseReplaceFragmentActivity::class.java)
        val fragment = preview.page<ToolChargeGifPreviewFragment>()
        val binding = fragment.mDatabind
        assertTrue(fragment.gifUrl!!.endsWith("anim2.gif"))
        TestBackend.await { binding.ivGif.drawable != null }
        binding.btnStartCheck.performClick()
        assertEquals(fragment.gifUrl, AppConfig2.getString("KEY_BATTERY_CHARGE_ANIM_GIF_URL", ""))
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast())
        binding.titleBar.leftView.performClick()
        assertTrue(preview.isFinishing)
    }

    @Test
    fun tipsPageWalksTheTipsWithArrowsOnlyWhereThereIsOne() {
        val main = startMain()
        main.mDatabind.bottomNavigation.selectedItemId = com.weldeza.home.R.id.navigation_second
        idle()
        val tips = main.page<ToolChargingStationFragment>().mDatabind
        val texts = mutableListOf<String>()
        TestBackend.await { tips.tvXhContent.text.isNotEmpty() }
        assertFalse(tips.btnLeft.shown())
        // Collects every tip that still has a right arrow, checking that each click changes the
        // text and shows the left arrow; the final tip is never collected.
        while (tips.btnRight.shown()) {
            texts += tips.tvXhContent.text.toString()
            tips.btnRight.performClick()
            TestBackend.await { tips.tvXhContent.text.toString() != texts.last() }
            assertTrue(tips.btnLeft.shown())
        }
        assertEquals(texts.size, texts.toSet().size)
        // Going back from the final tip must show the last collected tip, with the right arrow
        // visible again.
        tips.btnLeft.performClick()
        TestBackend.await { tips.tvXhContent.text.toString() == texts.last() }
        assertTrue(tips.btnRight.shown())
    }
}
