/*
 * Tests the charge health check page opened from the home page's second action, with battery
 * states faked through sticky broadcasts. A click refuses to start without a cable or at 81%. A
 * level change completes the check and fills in the stats, and unplugging mid-check fails it and
 * resets the button.
 */
package com.garrilix.ylcd

import android.content.Context
import android.os.BatteryManager
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.ylcd.databinding.FragmentToolChargeCheckBinding
import com.garrilix.ylcd.ui.fragment.ToolChargeCheckFragment
import com.garrilix.ylcd.ui.fragment.ToolHomeFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testutil.TestBackend

@RunWith(RobolectricTestRunner::class)
class ChargeCheckTest {
    private lateinit var check: FragmentToolChargeCheckBinding

    /** The health check, opened from the home page's second action. */
    @Before
    fun openCheck() {
        TestBackend.start()
        // Plugged in at 50% before the home page opens, so the check page starts from a charging
        // state.
        battery(50, true)
        startMain().page<ToolHomeFragment>()
            .mDatabind.tvSecondAction.performClick()
        val page = startNext(BaseReplaceFragmentActivity::class.java)
        check = page.page<ToolChargeCheckFragment>().mDatabind
    }

    @Test
    fun checkFillsTheStatsOnTheFirstLevelChange() {
        val manager = shadowOf(app.getSystemService(Context.BATTERY_SERVICE) as BatteryManager)
        manager.setIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER, 2_000_000)
        manager.setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 50)
        manager.setIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, 2_000_000)
        check.tvCheckState.performClick()
        assertEquals("检测中", check.tvCheckState.text.toString())
        // The same level again leaves the check running; only the step to 51 completes it.
        battery(50, true)
        assertEquals("检测中", check.tvCheckState.text.toString())
        battery(51, true)
        assertEquals("检测完成", check.tvCheckState.text.toString())
        assertEquals("50%-51%", kvValue(check.tvStartBattery))
        // The expected figures fit the faked values. 2,000,000 µAh at 50% scales to 4000 mAh at
        // 100%, so one point is 40.0 mAh. 2 A from CURRENT_NOW times the 4 V that battery() sends
        // gives 8.0 W.
        assertEquals("40.0mAh", kvValue(check.tvCapacity))
        assertEquals("8.0W", kvValue(check.tvPower))
    }

    @Test
    fun checkRefusesWithoutCableOrAbove80() {
        battery(50, false)
        check.tvCheckState.performClick()
        assertEquals("连接充电线后才能进行检测！", ShadowToast.getTextOfLatestToast())
        battery(81, true)
        check.tvCheckState.performClick()
        assertEquals("检测失败，请在电量80%以下检测！", ShadowToast.getTextOfLatestToast())
        assertEquals("开始检测", check.tvCheckState.text.toString())
    }

    @Test
    fun unpluggingFailsTheCheck() {
        check.tvCheckState.performClick()
        battery(50, false)
        assertEquals("充电线已被拔掉，检测失败！", ShadowToast.getTextOfLatestToast())
        assertEquals("开始检测", check.tvCheckState.text.toString())
    }
}
