/*
 * Shows AnswerCashPacketDialog with a RedPackageBean and checks the balance and amount text built
 * from it. It also checks that one ad view fills the ad container, and that both the submit button
 * and the close button dismiss the dialog and call back. Each loop pass builds a new dialog on the
 * same activity and taps one of the two buttons.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.garrilix.answer.R
import com.garrilix.common.bean.ccy.RedPackageBean
import com.lxj.xpopup.XPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AnswerCashPacketDialogTest {
    @Test
    fun showsThePacketAndBothButtonsCallBack() {
        val activity = Robolectric.setupActivity(FragmentActivity::class.java)
        var calls = 0
        for (button in listOf(R.id.submitTv, R.id.closeIv)) {
            val dialog = AnswerCashPacketDialog(activity, RedPackageBean("1.20", "闯过第3关", "0.3")) { calls++ }
            XPopup.Builder(activity).asCustom(dialog).show()
            assertEquals("账户余额：1.20元", dialog.findViewById<TextView>(R.id.userRedTv).text.toString())
            assertEquals("0.3元", dialog.findViewById<TextView>(R.id.moneyTv).text.toString())
            // Exactly one view is expected inside adContainerFly while the dialog is open.
            assertEquals(1, dialog.findViewById<ViewGroup>(R.id.adContainerFly).childCount)
            dialog.findViewById<View>(button).performClick()
            shadowOf(getMainLooper()).idle()
            assertFalse(dialog.isShow)
        }
        // Two passes with one callback each leave the counter at 2.
        assertEquals(2, calls)
    }
}
