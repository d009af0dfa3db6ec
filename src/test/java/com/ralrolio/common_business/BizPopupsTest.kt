/*
 * Shows XPopup dialogs on a plain activity and checks their looks and the codes their buttons
 * report. show() and click() idle the main looper after each step so that show and dismiss
 * animations finish before the next assertion. One popup instance is shown again after every
 * dismissal. Close and cancel report 0, and confirm and ensure report 1.
 */
package com.ralrolio.common_business

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.ralrolio.common_business.ninelottery_zfb.dialog.NineLotteryCloseDialog
import com.ralrolio.common_business.ninelottery_zfb.dialog.NineLotteryWithdrawSuccessDialog
import com.ralrolio.common_business.redenveloprain.dialog.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import testutil.TestBackend

@RunWith(RobolectricTestRunner::class)
class BizPopupsTest {
    private lateinit var activity: FragmentActivity
    /**
     * Holds the codes the popups pass to their callbacks, in click order; each test gets a new
     * list.
     */
    private val results = mutableListOf<Int>()

    @Before
    fun setUp() {
        TestBackend.start()
        activity = Robolectric.setupActivity(FragmentActivity::class.java)
    }

    private fun <T : BasePopupView> show(popup: T): T {
        XPopup.Builder(activity).asCustom(popup).show()
        shadowOf(Looper.getMainLooper()).idle()
        return popup
    }

    private fun click(popup: BasePopupView, id: Int) {
        popup.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun nineLotteryCloseDimsAndGivesCloseZeroConfirmOne() {
        val popup = show(NineLotteryCloseDialog(activity) { results += it })
        val lp = popup.dialog.window!!.attributes
        // The window must dim what is behind it by 0.7, and the flag must be set for that amount
        // to apply.
        assertEquals(0.7f, lp.dimAmount, 0f)
        assertTrue(lp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0)
        click(popup, R.id.btnClose)
        assertFalse(popup.isShow)
        click(show(popup), R.id.btnConfirm)
        assertEquals(listOf(0, 1), results)
    }

    @Test
    fun nineLotteryWithdrawSuccessShowsMoneyAndEveryDismissalCallsBack() {
        var calls = 0
        val popup = show(NineLotteryWithdrawSuccessDialog(activity, "8.88") { calls++ })
        assertEquals("8.88", popup.findViewById<TextView>(R.id.tvMoney).text.toString())
        click(popup, R.id.btnKnow)
        click(show(popup), R.id.btnClose)
        // The back press is the third way to dismiss, so with the two button clicks the count must
        // reach 3.
        show(popup).dialog.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, calls)
    }

    /** The centre pixel of [popup]'s pay type icon. */
    private fun payIconColour(popup: RedWithdrawDialog) =
        (popup.binding!!.payTypeTv.compoundDrawablesRelative[0] as BitmapDrawable).bitmap.let { it.getPixel(it.width / 2, it.height / 2) }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun redWithdrawShowsPayTypeIconAndGivesCancelZeroConfirmOne() {
        val popup = show(RedWithdrawDialog(activity, 2) { results += it })
        assertEquals(0xFF1677FF.toInt(), payIconColour(popup)) // red_zfb_small (Alipay)
        // Pay type 1 must give a different icon from type 2, so a second popup is checked.
        assertEquals(0xFF07C160.toInt(), payIconColour(show(RedWithdrawDialog(activity, 1) {}))) // icon_wx
        click(popup, R.id.cancelTv)
        click(show(popup), R.id.ensureTv)
        assertEquals(listOf(0, 1), results)
    }

    @Test
    fun redRainPopupClicksRunTheirBodiesThroughTheirInvokers() {
        // Every constructor takes the activity and an Int callback and returns a RedFallDialog, so
        // one loop covers all nine.
        val popups: List<(FragmentActivity, (Int) -> Unit) -> RedFallDialog> = listOf(
            ::MakePaymentDialog1, ::MakePaymentDialog2, ::RedFallResultAdDialog1, ::RedFallResultAdDialog3,
            ::RedFallResultAdWithdrawDialog1, ::RedFallResultAdWithdrawDialog3, ::RedFallResultContinueDialog1,
            ::RedWaitFirstWithdrawDialog2, ::RedWaitWithdrawDialog2)
        for (create in popups) {
            var trace = emptyList<String>()
            // The callback records the class names on the stack while it runs, so the check below
            // sees which classes the click passed through.
            val popup = show(create(activity) { results += it; trace = Throwable().stackTrace.map { f -> f.className } })
            click(popup, R.id.ensureTv)
            val name = popup.javaClass.name
            // Both invoker classes named after the popup class must be on that stack, and the
            // popup's name is used as the failure message.
            assertTrue(name, trace.containsAll(listOf(name + "ClickInvokerB", name + "ClickInvokerA")))
            click(show(popup), R.id.cancelTv)
            assertFalse(popup.isShow)
        }
        // Each of the nine popups reports 1 for ensure and then 0 for cancel, giving 18 entries:
        // 1, 0, 1, 0, and so on.
        assertEquals(List(9) { listOf(1, 0) }.flatten(), results)
    }
}
