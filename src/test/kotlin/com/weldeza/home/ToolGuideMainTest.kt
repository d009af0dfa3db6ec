/*
 * Robolectric tests of the guide screen and the main screen, each run against TestBackend, which
 * is started before every test. The first test pages through the guide, presses back and expects
 * the guide to finish and the main activity to show its home fragment. The second checks that the
 * bottom navigation, the ViewPager and appViewModel.selectedTabLive stay in step in both
 * directions.
 */
package com.weldeza.home

import android.view.KeyEvent
import androidx.fragment.app.Fragment
import com.garrilix.common.app.appViewModel
import com.garrilix.ylcd.idle
import com.garrilix.ylcd.page
import com.garrilix.ylcd.startMain
import com.garrilix.ylcd.startNext
import com.garrilix.ylcd.ui.fragment.ToolChargingStationFragment
import com.garrilix.ylcd.ui.fragment.ToolHomeFragment
import com.weldeza.home.health.activity.ToolGuideActivity
import com.weldeza.home.health.activity.ToolHWMainActivity
import com.weldeza.home.health.fragment.ToolGuideFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testutil.TestBackend

@RunWith(RobolectricTestRunner::class)
class ToolGuideMainTest {
    @Before
    fun backend() = TestBackend.start()

    /**
     * Counts a fragment only when it is of type T, resumed and its view is on screen. A fragment
     * that the pager has created but that sits off-screen or paused does not count.
     */
    private inline fun <reified T : Fragment> ToolHWMainActivity.shows() =
        supportFragmentManager.fragments.any { it is T && it.isResumed && it.requireView().isShown }

    @Test
    fun guideShowsThreePagesAndBackOpensTheMainScreen() {
        val guide = Robolectric.buildActivity(ToolGuideActivity::class.java).setup().get()
        idle()
        assertEquals(3, guide.mDatabind.vpGuide.adapter!!.itemCount)
        guide.page<ToolGuideFragment>()
        // Both the down and the up event are sent because Activity handles back on key up, and
        // only for a press whose down it tracked.
        guide.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        guide.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertTrue(guide.isFinishing)
        // The activity that the guide starts as it finishes must be the main one, opening on its
        // home tab.
        assertTrue(startNext(ToolHWMainActivity::class.java).shows<ToolHomeFragment>())
    }

    @Test
    fun bottomNavAndSelectedTabSwitchThePages() {
        val main = startMain()
        val pager = main.mDatabind.viewPager
        assertEquals(3, pager.adapter!!.itemCount)
        // Selecting the second navigation item must move the pager to index 1 and bring the
        // charging-station page on screen.
        main.mDatabind.bottomNavigation.selectedItemId = R.id.navigation_second
        idle()
        assertEquals(1, pager.currentItem)
        assertTrue(main.shows<ToolChargingStationFragment>())
        // Driving the tab from the shared view model must move the pager and also update the
        // bottom navigation's selection.
        appViewModel.selectedTabLive.value = 2
        idle()
        assertEquals(2, pager.currentItem)
        assertEquals(R.id.navigation_third, main.mDatabind.bottomNavigation.selectedItemId)
        appViewModel.selectedTabLive.value = 0
        idle()
        assertTrue(main.shows<ToolHomeFragment>())
    }
}
