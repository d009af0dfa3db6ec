/*
 * Tests charge records. A plug-to-unplug cycle is saved under the key for its day and shown in the
 * history page. An empty history shows the empty views, and the recent list holds only days that
 * have records. Records go through AppConfig2 under ChargeRecordUtil.getRecordKey, which takes a
 * time in milliseconds.
 */
package com.garrilix.ylcd

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.ylcd.common.bean.ChargeRecordBean
import com.garrilix.ylcd.common.utils.ChargeRecordUtil
import com.garrilix.ylcd.databinding.ItemRecordRootBinding
import com.garrilix.ylcd.databinding.ItemRecordTimeBinding
import com.garrilix.ylcd.ui.fragment.ToolChargeHistoryFragment
import com.garrilix.ylcd.ui.fragment.ToolHomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testutil.TestBackend
import unnamed.AppConfig2

@RunWith(RobolectricTestRunner::class)
class ChargeRecordTest {
    @Before
    fun backend() = TestBackend.start()

    /** Opens the history from the home page's first action. */
    private fun openHistory(): ToolChargeHistoryFragment {
        startMain().page<ToolHomeFragment>()
            .mDatabind.tvFirstAction.performClick()
        val page = startNext(BaseReplaceFragmentActivity::class.java)
        return page.page()
    }

    @Test
    fun aChargeFromPlugToUnplugIsSavedAndShownInTheHistory() {
        // Unplugged before the main activity starts, so plugging in at 40 and unplugging at 60
        // count as one charge: start 40, gain 20.
        battery(40, false)
        startMain()
        battery(40, true)
        battery(60, false)
        // The key comes from the current time, so the record is read back from today's list.
        val saved = AppConfig2.getList(ChargeRecordUtil.getRecordKey(System.currentTimeMillis()), ChargeRecordBean::class.java)!!
        assertEquals(listOf(40 to 20), saved.map { it.startBattery to it.dBattery })

        val history = openHistory()
        // The history loads asynchronously, so the test waits for its one day group and then idles
        // so the nested rows get laid out.
        TestBackend.await { history.adapter.itemCount == 1 }
        idle()
        @Suppress("UNCHECKED_CAST")
        val day = history.mDatabind.rvRecords.findViewHolderForAdapterPosition(0) as BaseDataBindingHolder<ItemRecordRootBinding>
        @Suppress("UNCHECKED_CAST")
        val row = day.dataBinding!!.rvData.findViewHolderForAdapterPosition(0) as BaseDataBindingHolder<ItemRecordTimeBinding>
        assertEquals("今天", row.dataBinding!!.tvRecordState.text.toString())
        assertTrue(row.dataBinding!!.tvRecordStart.text.startsWith("开始充电："))
        assertFalse(history.mDatabind.tvEmpty.shown())
        // Binding the same day again must leave exactly one item decoration on its inner list.
        history.adapter.onBindViewHolder(day, 0)
        assertEquals(1, day.dataBinding!!.rvData.itemDecorationCount)
    }

    @Test
    fun historyWithoutRecordsShowsTheEmptyState() {
        val history = openHistory()
        TestBackend.await { history.mDatabind.tvEmpty.shown() }
        assertTrue(history.mDatabind.ivEmpty.shown())
    }

    @Test
    fun recentRecordsAreTheLastThreeDaysThatHaveRecords() {
        val now = System.currentTimeMillis()
        // One record today, one two days ago and one three days ago; only the first two fall
        // inside the three-day window, so two day labels come back.
        for (daysAgo in listOf(0, 2, 3)) {
            val t = now - daysAgo * 86_400_000L
            AppConfig2.putList(ChargeRecordUtil.getRecordKey(t), listOf(ChargeRecordBean(t, 10, 60_000, 5)))
        }
        assertEquals(listOf("今天", "前天"), ChargeRecordUtil.getRecentRecords().map { it.first })
    }
}
