/*
 * Checks TargetWithdrawDialog against TestBackend. A withdraw must pay the target amount through
 * Alipay without touching the wallet balance, and an earlier wallet bind must be reused. With ads
 * off, the withdraw button must do nothing while close still calls back. Each test starts the
 * backend, creates an activity and loads AppConfig.mAppConfigBean from the backend. request turns
 * a RequestRepository callback into a blocking call by waiting on TestBackend until either branch
 * runs.
 */
package com.garrilix.walk.dialog

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import com.garrilix.common.utils.AdSwitchChecker
import com.garrilix.walk.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testutil.TestBackend
import unnamed.AppConfig
import unnamed.RequestCallback
import unnamed.RequestRepository
import unnamed.UserManager

@RunWith(RobolectricTestRunner::class)
class TargetWithdrawDialogTest {
    private lateinit var activity: FragmentActivity
    /**
     * Read on every access, so it follows whichever user UserManager holds at that moment.
     */
    private val uid get() = UserManager.getInstance().userId

    @Before
    fun setUp() {
        TestBackend.start()
        activity = Robolectric.setupActivity(FragmentActivity::class.java)
        loadConfig()
    }

    private fun loadConfig() {
        // request returns null when the config call fails, so the !! makes the test fail at once
        // with a NullPointerException.
        AppConfig.mAppConfigBean = request<AppConfigBean> { RequestRepository().getAppConfig(uid, it) }!!
    }

    @After
    fun tearDown() {
        AdSwitchChecker.adEnabled = true
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun show(onMoney: (String) -> Unit, onClose: () -> Unit = {}) =
        TargetWithdrawDialog.show(activity, onMoney, onClose).let {
            // The dialog is taken as the latest one Robolectric recorded once the looper has run,
            // not from show's return value.
            idle()
            ShadowDialog.getLatestDialog()
        }

    /**
     * Returns the success value, or null when the error branch runs; either branch ends the wait.
     */
    private fun <T> request(call: (RequestCallback<T>) -> Unit): T? {
        var done = false
        var value: T? = null
        call(RequestCallback({ value = it; done = true }, { done = true }))
        TestBackend.await { done }
        return value
    }

    private fun balance() = request<AnswerWithdrawBean.Result> { RequestRepository().getWallet(uid, it) }!!.money

    @Test
    fun withdrawBindsAlipayPaysTheTargetAndLowersNothingElse() {
        val before = balance()
        var paid: String? = null
        val dialog = show({ paid = it })
        assertEquals("1.00元", dialog.findViewById<TextView>(R.id.tvMoney).text.toString())

        dialog.findViewById<View>(R.id.btnWithdraw).performClick()
        TestBackend.await { paid != null }
        idle()
        assertEquals("1.00", paid)
        assertEquals("支付宝成功打款1.00元", ShadowToast.getTextOfLatestToast())
        assertFalse(dialog.isShowing)
        // A successful target withdrawal sets rta_is_tx in the loaded config.
        assertTrue(AppConfig.mAppConfigBean.isRta_is_tx())
        assertEquals(before, balance())

        // A new popup starts afresh: it does not replay this result.
        var replayed = false
        show({ replayed = true })
        assertFalse(replayed)
    }

    @Test
    fun aUserWhoBoundAlipayInTheWalletIsNotAskedToBindAgain() {
        request<AnswerWithdrawBean.Verify> { RequestRepository().bind(uid, "zfb", mapOf("auth_code" to "w1"), it) }
        // The config is reloaded after the bind, so the dialog opens with the current bind state.
        loadConfig()
        var paid: String? = null
        show({ paid = it }).findViewById<View>(R.id.btnWithdraw).performClick()
        TestBackend.await { paid != null }
        // The single payout record uses the account from the wallet bind: zfb_ followed by the
        // auth code w1.
        assertEquals("zfb_w1", request<List<AnswerWithdrawBean.WithdrawResult>> { RequestRepository().withdrawRecords(uid, it) }!!.single().account)
    }

    @Test
    fun withdrawWithTheSwitchOffDoesNothingAndCloseCallsBack() {
        AdSwitchChecker.adEnabled = false
        var paid = false
        var closed = false
        val dialog = show({ paid = true }, { closed = true })
        dialog.findViewById<View>(R.id.btnWithdraw).performClick()
        idle()
        // With ads off no Alipay bind was made, as the backend still reports none.
        assertEquals(false, request<Boolean> { RequestRepository().checkAlipayBind(uid, it) })
        assertFalse(paid)
        assertNull(ShadowToast.getLatestToast())
        assertTrue(dialog.isShowing)

        dialog.findViewById<View>(R.id.ivClose).performClick()
        idle()
        assertTrue(closed)
        assertFalse(dialog.isShowing)
    }
}
