/*
 * Robolectric tests of three withdraw dialogs. Each dialog is shown through XPopup on a
 * FragmentActivity and its views are clicked by id. The integers its callback receives are
 * collected in results and compared at the end. Every show and click idles the main looper so that
 * posted UI work finishes before an assert. setUp starts TestBackend and resets AppConfig's config
 * bean, so no test sees data an earlier one loaded.
 */
package com.common.withdraw

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.common.withdraw.dialog.WithdrawSelectPayTypeDialog
import com.common.withdraw.dialog.WithdrawSuccessNewDialog
import com.common.withdraw.dialog.WithdrawTipDialog
import com.garrilix.common.bean.AppConfigBean
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import testutil.TestBackend
import unnamed.AppConfig

@RunWith(RobolectricTestRunner::class)
class WithdrawDialogsTest {
    private lateinit var activity: FragmentActivity
    /**
     * JUnit builds a new instance for each test method, so this list starts empty every time.
     */
    private val results = mutableListOf<Int>()

    @Before
    fun setUp() {
        TestBackend.start()
        AppConfig.mAppConfigBean = AppConfigBean() // no app/config loaded yet by an earlier test
        activity = Robolectric.setupActivity(FragmentActivity::class.java)
    }

    /**
     * Returns the popup it was given, so a test can click it and then show the same popup again.
     */
    private fun <T : BasePopupView> show(popup: T): T {
        XPopup.Builder(activity).asCustom(popup).show()
        // Without idling, the popup's views may not be attached yet when the test looks them up.
        shadowOf(Looper.getMainLooper()).idle()
        return popup
    }

    private fun click(popup: BasePopupView, id: Int) {
        popup.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun text(popup: BasePopupView, id: Int) = popup.findViewById<TextView>(id).text.toString()

    private fun visible(popup: BasePopupView, id: Int) = popup.findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun selectPayTypeShowsMinimumAndGivesChosenTypeOrZero() {
        // The amount passed is 0.0, yet the minimum label still reads 0.1.
        val popup = show(WithdrawSelectPayTypeDialog(activity, 0.0) { results += it })
        assertEquals("最低0.1元", text(popup, R.id.minMoneyText))
        // Confirm with no choice made reports the preselected type 2. After firstOption is tapped,
        // confirm reports 1, and close reports 0, which gives [2, 1, 0].
        click(popup, R.id.confirmButton)
        click(show(popup), R.id.firstOption)
        click(popup, R.id.confirmButton)
        click(show(popup), R.id.closeButton)
        assertEquals(listOf(2, 1, 0), results)
    }

    @Test
    fun payTypeToggleMovesSelectionAndCheck() {
        val popup = show(WithdrawSelectPayTypeDialog(activity, 0.0) {})
        // Collects the chosen type, each option's selected state and each check mark's visibility,
        // so one assert shows that exactly one option is marked.
        val state = { listOf(popup.payType, popup.findViewById<View>(R.id.firstOption).isSelected,
            popup.findViewById<View>(R.id.secondOption).isSelected, visible(popup, R.id.firstCheck), visible(popup, R.id.secondCheck)) }
        // The dialog opens with the second option, type 2, chosen.
        assertEquals(listOf(2, false, true, false, true), state())
        click(popup, R.id.firstOption)
        assertEquals(listOf(1, true, false, true, false), state())
        click(popup, R.id.secondOption)
        assertEquals(listOf(2, false, true, false, true), state())
    }

    /**
     * Native graphics are needed because this test reads a real pixel from the icon bitmap.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun withdrawSuccessNewShowsItsInputsAndGivesConfirmOneCloseZero() {
        // 5.5f shows as "+5.5". The bold markup in the last argument renders as plain text under a
        // first line that the dialog adds.
        val popup = show(WithdrawSuccessNewDialog(activity, 5.5f, 2, "提现成功", "<b>0.3元</b>已到账") { results += it })
        assertEquals("+5.5", text(popup, R.id.moneyText))
        assertEquals("提现成功", text(popup, R.id.titleText))
        assertEquals("收到一个新的提现任务\n0.3元已到账", text(popup, R.id.contentText))
        val icon = (popup.findViewById<TextView>(R.id.payIcon).compoundDrawablesRelative[0] as BitmapDrawable).bitmap
        // Compares the centre pixel of the start drawable with one ARGB value. toInt keeps the bit
        // pattern, since 0xFF1677FF is a Long literal in Kotlin.
        assertEquals(0xFF1677FF.toInt(), icon.getPixel(icon.width / 2, icon.height / 2)) // icon_success_zfb
        click(popup, R.id.confirmButton)
        click(show(popup), R.id.closeButton)
        assertEquals(listOf(1, 0), results)
    }

    @Test
    fun withdrawTipConfirmAndCloseCallBack() {
        val popup = show(WithdrawTipDialog(activity, 1) { results += it })
        click(popup, R.id.confirmButton)
        click(show(popup), R.id.closeButton)
        // This dialog reports 0 for both confirm and close.
        assertEquals(listOf(0, 0), results)
    }

    @Test
    fun tipTextsByType() {
        // The type decides the texts: 0 and 3 each select their own title and content.
        val low = show(WithdrawTipDialog(activity, 0) {})
        assertEquals("账户红包余额不足", text(low, R.id.titleText))
        assertEquals("赚更多红包再来提现吧~", text(low, R.id.contentText))
        val used = show(WithdrawTipDialog(activity, 3) {})
        assertEquals("可提现次数不足", text(used, R.id.titleText))
        assertEquals("今日“极速提现”提现次数已\n用完，明日再来提现吧~", text(used, R.id.contentText))
    }
}
