/*
 * Shows KNewSignInTaskDialog through XPopup for a seven-day week and checks the list, the sign-in
 * and close callbacks, and the calendar reminder switch. show builds days 1 to 7, each with 100
 * gold per day number, then runs the main looper so the popup is laid out. The reminder test reads
 * CalendarRemindHelper.isRemindOn on the activity to see what the switch stored.
 */
package com.garrilix.walk.dialogk

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.bean.walk.SignInDataHomeBean.DailyGold
import com.garrilix.walk.R
import com.garrilix.walk.utils.CalendarProviderStandIn
import com.garrilix.walk.utils.CalendarRemindHelper
import com.garrilix.walk.widget.SmallTrackSwitch
import com.lxj.xpopup.XPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KNewSignInTaskDialogTest {
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        // Runs before the activity exists, so it is in place for every dialog the test shows.
        CalendarProviderStandIn.install()
        activity = Robolectric.setupActivity(FragmentActivity::class.java)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The week with day 3 as today. */
    private fun show(onGold: (DailyGold) -> Unit = {}, onClose: () -> Unit = {}): KNewSignInTaskDialog {
        val week = SignInDataHomeBean((1..7).map { DailyGold(it, it * 100, it == 3) })
        return KNewSignInTaskDialog(activity, week, onGold, onClose).also {
            XPopup.Builder(activity).asCustom(it).show()
            idle()
        }
    }

    @Test
    fun showsTheWeekAndSigningTodayCallsBackWithTodaysGold() {
        var gold: DailyGold? = null
        val popup = show({ gold = it })
        val list = popup.findViewById<RecyclerView>(R.id.signInRv)
        assertEquals(7, list.adapter!!.itemCount)
        // Index 2 is day 3, the current day, so its label is the 今天 text instead of a day number.
        assertEquals("今天", list.getChildAt(2).findViewById<TextView>(R.id.dayTv).text.toString())
        // Day 7 shows its gold as +700, that is 7 times 100.
        assertEquals("+700", list.getChildAt(6).findViewById<TextView>(R.id.goldTv).text.toString())

        popup.findViewById<View>(R.id.signInBtn).performClick()
        idle()
        // Signing in returns today's entry: day 3, with 300 gold.
        assertEquals(300, gold!!.gold)
        assertFalse(popup.isShow)

        var closed = false
        val other = show(onClose = { closed = true })
        other.findViewById<View>(R.id.closeIv).performClick()
        idle()
        assertTrue(closed)
        assertFalse(other.isShow)
    }

    @Test
    fun reminderSwitchSetsTheReminderThenRevertsToItsFormerState() {
        val switch = show().findViewById<SmallTrackSwitch>(R.id.reminder_sign_switch)
        assertFalse(switch.isChecked)
        switch.performClick()
        assertTrue(CalendarRemindHelper.isRemindOn(activity))
        // The tap turns the reminder on, yet the switch is unchecked afterwards, back in its
        // former state.
        assertFalse(switch.isChecked)
        // Now the switch's new state is the stored one: nothing more happens.
        switch.performClick()
        assertTrue(switch.isChecked)
        assertTrue(CalendarRemindHelper.isRemindOn(activity))
    }
}
