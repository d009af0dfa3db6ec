/*
 * Shows AnswerBackDialog through XPopup for each type p and checks which string its callback
 * receives when a button is tapped. show builds a fresh FragmentActivity and dialog on every call.
 * tap clicks a view, runs the main looper so the dismissal completes, then asserts that the dialog
 * is no longer showing.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.garrilix.answer.R
import com.garrilix.common.bean.qcjb.AnswerBackBean
import com.lxj.xpopup.XPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AnswerBackDialogTest {
    private val got = mutableListOf<String>()

    private fun show(p: Int, title: String = "再答<b>1</b>题领红包") =
        Robolectric.setupActivity(FragmentActivity::class.java).let { activity ->
            AnswerBackDialog(activity, AnswerBackBean.Outres(AnswerBackBean.Tip_obj(title, "别走"), p)) { got += it }
                .also { XPopup.Builder(activity).asCustom(it).show() }
        }

    private fun AnswerBackDialog.tap(id: Int) {
        findViewById<View>(id).performClick()
        shadowOf(getMainLooper()).idle()
        assertFalse(isShow)
    }

    @Test
    fun offerQuitAndCloseGiveTheirCallbacks() {
        for ((p, type) in listOf(2 to "qcj", 3 to "ksp", 4 to "qqd")) {
            show(p).tap(R.id.submitBtnIv)
            assertEquals(type, got.last())
        }
        show(1).tap(R.id.submitBtnIv)
        show(2).tap(R.id.closeIv)
        // Submit on type 1 and close on type 2 both dismiss without calling back, so only the
        // three offers are counted.
        assertEquals(3, got.size)
        show(3).tap(R.id.cancelBtnIv)
        assertEquals("finish", got.last())
    }

    @Test
    fun type5CountsDownItsTitleAndOffersTheReminder() {
        val dialog = show(5, "活动还剩01:30结束")
        // The title's mm:ss part counts down once per second, so three seconds of main-looper time
        // turn 01:30 into 01:27.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals("活动还剩01:27结束", dialog.findViewById<TextView>(R.id.titleTv).text.toString())
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.submitBtnIv).visibility)
        dialog.tap(R.id.openNotifyIv)
        assertEquals("txw", got.last())
        // A second type 5 dialog, cancelled instead of reminded, reports finish.
        show(5, "活动还剩00:10结束").tap(R.id.cancelBtnTv)
        assertEquals("finish", got.last())
    }
}
