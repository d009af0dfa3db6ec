/*
 * Drives KNewTxSuccessDialog inside an XPopup on a Robolectric FragmentActivity and checks what
 * its button does for two kinds of WithdrawResult. The show helper builds the dialog with a
 * callback that appends each reported Int to calls. It then shows the dialog and drains the main
 * looper, so the popup's views are ready before the test reads them. The first test covers the
 * reminder path: one tap turns the calendar reminder on and relabels the button, and a second tap
 * reports 0 and dismisses. The second test covers a big withdrawal, which hides the close button
 * and starts WebViewActivity.
 */
package com.garrilix.walk.dialogk

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.walk.R
import com.garrilix.walk.utils.CalendarProviderStandIn
import com.garrilix.walk.utils.CalendarRemindHelper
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
class KNewTxSuccessDialogTest {
    private lateinit var activity: FragmentActivity
    /**
     * Collects every Int the dialog passes to its callback, in call order. An empty list means the
     * callback never fired, and JUnit builds a new instance per test, so the list starts empty
     * each time.
     */
    private val calls = mutableListOf<Int>()

    @Before
    fun setUp() {
        CalendarProviderStandIn.install()
        activity = Robolectric.setupActivity(FragmentActivity::class.java)
    }

    /**
     * Runs the tasks queued on the main looper up to the current fake time, so work posted by a
     * click or by the popup runs before the asserts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Returns the dialog itself, so tests read its views and isShow directly; show then idle keeps
     * the popup on screen by the time the caller gets it.
     */
    private fun show(result: WithdrawResult) = KNewTxSuccessDialog(activity, result) { calls += it }.also {
        XPopup.Builder(activity).asCustom(it).show()
        idle()
    }

    /**
     * findViewById returns a platform type here, so an id that is not in the popup fails with a
     * NullPointerException on .text.
     */
    private fun text(popup: View, id: Int) = popup.findViewById<TextView>(id).text.toString()

    @Test
    fun firstTapSetsTheReminderSecondCallsBack() {
        val popup = show(WithdrawResult("0.30", 2, "提现成功", "已到账支付宝", isShowCalendarRemind = true))
        assertEquals("提现成功", text(popup, R.id.titleTv))
        assertEquals("+0.30", text(popup, R.id.moneyTv))
        assertEquals("提醒我明日签到", text(popup, R.id.submitBtnTv))

        // With isShowCalendarRemind set, the first tap only switches the reminder on and relabels
        // the button: the callback stays silent and the popup stays open.
        popup.findViewById<View>(R.id.submitBtnTv).performClick()
        idle()
        assertTrue(CalendarRemindHelper.isRemindOn(activity))
        assertEquals("继续赚钱", text(popup, R.id.submitBtnTv))
        assertTrue(calls.isEmpty())
        assertTrue(popup.isShow)

        // The second tap takes the other branch: it reports 0 through the callback exactly once
        // and dismisses the popup.
        popup.findViewById<View>(R.id.submitBtnTv).performClick()
        idle()
        assertEquals(listOf(0), calls)
        assertFalse(popup.isShow)
    }

    @Test
    fun bigWithdrawalHidesCloseAndOpensTheServicePage() {
        // isIs_big selects the big-withdrawal layout, waiter_url is the page the button must open,
        // and detx_btn_text is its label.
        val popup = show(WithdrawResult("50.00", 1, isIs_big = true, waiter_url = "https://kf.example.com/", detx_btn_text = "联系客服"))
        assertEquals(View.GONE, popup.findViewById<View>(R.id.close_btn).visibility)
        assertEquals("联系客服", text(popup, R.id.submitBtnTv))
        popup.findViewById<View>(R.id.submitBtnTv).performClick()
        idle()
        // nextStartedActivity pops the intent the click started; the dialog passes the page
        // address under the "Url" extra.
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals("https://kf.example.com/", page.getStringExtra("Url"))
        assertFalse(popup.isShow)
    }
}
