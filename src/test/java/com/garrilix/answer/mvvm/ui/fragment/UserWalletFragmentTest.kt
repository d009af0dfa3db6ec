/*
 * Drives UserWalletFragment end to end against TestBackend. The fragment is hosted in
 * BaseReplaceFragmentActivity, its rows are tapped, and the balance, popups, toasts and started
 * activities are checked. open builds the host from a start intent, takes its only fragment and
 * waits for the balance to load. row lays out the withdraw list and returns a row's status button.
 * refresh runs SwipeRefreshLayout's listener directly and waits for refreshing to end.
 * withdrawThroughBackend and withdrawToWeChat set up backend and device state before or while the
 * wallet runs.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper.getMainLooper
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.daltalin.ylcd.wxapi.WXEntryActivity
import com.daltalin.ylcd.wxapi.WXEntryActivityTest
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.auth.activity.MessageAuthActivity
import com.garrilix.walk.home.activity.InnerSplashActivityNew
import com.garrilix.walk.withdraw.NewWithDrawDataActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testutil.TestBackend
import unnamed.RequestCallback
import unnamed.RequestRepository
import unnamed.UserManager
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class UserWalletFragmentTest {
    private lateinit var host: Activity
    private lateinit var wallet: UserWalletFragment
    /**
     * Every host that open creates, so close can take each one through pause, stop and destroy.
     */
    private val hosts = mutableListOf<ActivityController<BaseReplaceFragmentActivity>>()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() = TestBackend.start()

    /** Closes the wallets opened, so that no earlier one still hears the bind and reward events. */
    @After
    fun close() = hosts.onEach { it.pause().stop().destroy() }.clear()

    /**
     * By default the intent comes from BaseReplaceFragmentActivity.start on a throwaway activity
     * and is read back as that activity's next started intent; tests that reach the wallet from
     * another screen pass their own intent.
     */
    private fun open(intent: Intent = Robolectric.setupActivity(FragmentActivity::class.java)
        .let { BaseReplaceFragmentActivity.start(UserWalletFragment(), it); shadowOf(it).nextStartedActivity }) {
        host = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup().also { hosts += it }.get()
        idle()
        // The host must hold exactly one fragment; single throws otherwise.
        wallet = (host as FragmentActivity).supportFragmentManager.fragments.single() as UserWalletFragment
        // Waiting for a non-empty balance makes sure the first wallet data has been shown before a
        // test reads it.
        TestBackend.await { money().isNotEmpty() }
    }

    private fun idle() = shadowOf(getMainLooper()).idle()

    private fun money() = wallet.mDatabind.tvMoney.text.toString()

    private fun row(i: Int) = wallet.mDatabind.rvWithdrawTask.run {
        // The width is fixed and the height capped at 3000 so all four rows get bound; the list is
        // then laid out at its measured height.
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1000, measuredHeight)
        findViewHolderForAdapterPosition(i)!!.itemView.findViewById<TextView>(R.id.stv_status_btn)
    }

    private fun tapRow(i: Int) = row(i).performClick().also { idle() }

    /**
     * Returns the most recent dialog Robolectric recorded, so it must be called after the action
     * that opened the popup.
     */
    private fun popup(id: Int): TextView = ShadowDialog.getLatestDialog().findViewById(id)

    /**
     * Sets isRefreshing first, then reads the private mListener by reflection to run the same
     * refresh a swipe would; the wait ends when the fragment clears refreshing.
     */
    private fun refresh() = wallet.mDatabind.refreshLayout.let {
        it.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(it)
                as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        TestBackend.await { !it.isRefreshing }
    }

    /** Taps a header entry, which opens its page from the app context. */
    private fun tapHeader(view: View): Intent {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        return shadowOf(app).nextStartedActivity
    }

    private fun records(): List<String> {
        val page = Robolectric.buildActivity(NewWithDrawDataActivity::class.java, tapHeader(wallet.mDatabind.tvWithdrawDetail)).setup().get()
        // Goes down from content through the first child twice to reach the record list, whose
        // entries are TextViews.
        val list = (page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup
        TestBackend.await { list.childCount > 0 }
        return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
    }

    /** Opens the wallet and withdraws its second row to WeChat, with [number] as this phone's number. */
    private fun withdrawToWeChat(number: String) {
        // Both permissions are granted and the line-1 number is set, so the wallet can read this
        // number during its phone check.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.READ_PHONE_STATE)
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setLine1Number(number)
        open()
        tapRow(1)
        // Replays an authorization reply with error code 0 and state wechat_sdk_bind_10, which
        // completes the WeChat bind for position 10.
        Robolectric.buildActivity(WXEntryActivity::class.java, WXEntryActivityTest.authResponse(0, "wechat_sdk_bind_10")).setup()
    }

    private fun withdrawThroughBackend() {
        val repo = RequestRepository()
        val uid = UserManager.getInstance().userId
        var done = false
        // Each step starts only after the previous one succeeds; if any step fails, done stays
        // false.
        repo.bind(uid, "zfb", mapOf("auth_code" to "a1"), RequestCallback({
            repo.withdraw(uid, "1", "1", "2", RequestCallback({
                repo.withdraw(uid, "2", "1", "2", RequestCallback({ done = true }, {}))
            }, {}))
        }, {}))
        TestBackend.await { done }
    }

    @Test
    fun walletOpensFromTheEarnHomeEntryAndRefreshes() {
        // Reaches the wallet through InnerSplashActivityNew with KEY 10, using the intent it
        // starts after one second of looper time.
        open(Robolectric.buildActivity(InnerSplashActivityNew::class.java,
            Intent(app, InnerSplashActivityNew::class.java).putExtra(InnerSplashActivityNew.KEY, 10)).setup().get()
            .let { shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1)); shadowOf(it).nextStartedActivity })
        assertEquals("0.50", money())
        assertEquals("已闯过0关", wallet.mDatabind.tvLevelTitle.text.toString())
        assertEquals(listOf("提现", "提现", "提现", "去闯关"), (0..3).map { row(it).text.toString() })
        withdrawThroughBackend()
        refresh()
        // After the backend withdrawals and a refresh, the balance reads 0.45 and row 0 shows its
        // withdrawn label.
        assertEquals("0.45", money())
        assertEquals("已提现", row(0).text.toString())
    }

    @Test
    fun withdrawalThroughWeChatBindPhoneAdAndCaptchaLowersTheBalance() {
        withdrawToWeChat("13800138000")
        // This number passes the phone check, so the withdrawal completes and the balance drops to
        // 0.20.
        TestBackend.await { money() == "0.20" }
        assertEquals("已提现至微信账户 wx_wx-code-1", popup(R.id.tvAccountTo).text.toString())
    }

    @Test
    fun aPhoneNumberTheBackendRefusesEndsOnTheSmsCheck() {
        withdrawToWeChat("12345")
        // The backend refuses the number 12345, so instead of paying, the wallet starts
        // MessageAuthActivity for position 10.
        TestBackend.await { shadowOf(host).peekNextStartedActivity() != null }
        val sms = shadowOf(host).nextStartedActivity
        assertEquals(MessageAuthActivity::class.java.name, sms.component!!.className)
        assertEquals("10", sms.getStringExtra("position"))
    }

    @Test
    fun recordsListThePaidWithdrawalsAndGoWithdrawOpensTheWallet() {
        open()
        // A fresh user has no paid withdrawals, so the record page shows a single placeholder
        // entry.
        assertEquals(listOf("暂无提现记录"), records())
        // The record page's go-withdraw header opens a new wallet, and open hosts it in place of
        // the first one.
        open(tapHeader(wallet.mDatabind.tvBtnWithdraw))
        tapRow(0)
        TestBackend.await { money() == "0.45" }
        // Row 0 withdrew 0.05 to Alipay, so the record page now lists exactly that one payment.
        assertTrue(records().single().startsWith("0.05元  提现至 zfb_"))
    }

    @Test
    fun continueSignsUpForTheLimitedActivityThenOpensTheGame() {
        open()
        // Row 3 opens a popup instead of withdrawing; signing up in it ends with the host starting
        // AnswerQYActivity.
        tapRow(3)
        popup(R.id.tvSignUp).performClick()
        TestBackend.await { shadowOf(host).peekNextStartedActivity()?.component?.className == AnswerQYActivity::class.java.name }
    }

    @Test
    fun outOfEnergyGivesTheFreeEnergyThenOpensTheGame() {
        // Once the backend withdrawals have been made, row 3 shows the energy popup rather than
        // the sign-up one.
        withdrawThroughBackend()
        open()
        tapRow(3)
        popup(R.id.tvClaimEnergy).performClick()
        TestBackend.await { ShadowToast.getTextOfLatestToast() == "免费领能量成功" }
        refresh()
        tapRow(3)
        // The second tap starts an activity whose fragment extra names
        // AnswerPicGuessIdiomFragment.
        assertEquals("com.garrilix.walk.home.fragment.AnswerPicGuessIdiomFragment",
            shadowOf(host).nextStartedActivity.getStringExtra("fragment"))
    }

    @Test
    fun balanceCheckRefusesARowAboveTheBalance() {
        open()
        tapRow(2)
        // Row 2 costs more than the current balance, so it is refused with a toast.
        assertEquals("账户余额不足\n无法提现", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aRowBelowTenCentsBindsAlipayAndWithdrawsToIt() {
        open()
        tapRow(0)
        TestBackend.await { money() == "0.45" }
        // Row 0 is below ten cents, so it goes through the Alipay bind and takes 0.50 to 0.45.
        assertTrue(popup(R.id.tvAccountTo).text.startsWith("已提现至支付宝账户 zfb_"))
    }

    @Test
    fun phoneCheckWithoutThePermissionFallsBackToTheSmsCheck() {
        withdrawThroughBackend()
        open()
        tapRow(1)
        // Kept so the test can tell when the wallet asks for a permission again.
        val asked = shadowOf(host).lastRequestedPermission
        // Answers the wallet's request as denied, which sends the wallet to the SMS check for
        // position 10.
        wallet.onRequestPermissionsResult(1000, arrayOf(Manifest.permission.READ_PHONE_NUMBERS), intArrayOf(PackageManager.PERMISSION_DENIED))
        TestBackend.await { shadowOf(host).peekNextStartedActivity() != null }
        val sms = shadowOf(host).nextStartedActivity
        assertEquals("10", sms.getStringExtra("position"))
        val page = Robolectric.buildActivity(MessageAuthActivity::class.java, sms).setup().get()
        val form = page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        (form.getChildAt(0) as EditText).setText("13800138000")
        // The form's first child takes the number and its second child submits it; the page
        // finishes once the backend accepts the number.
        form.getChildAt(1).performClick()
        TestBackend.await { page.isFinishing }
        // phase 1, the ad and the captcha follow, then the phone is asked for again
        TestBackend.await { shadowOf(host).lastRequestedPermission !== asked }
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.READ_PHONE_STATE)
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setLine1Number("13800138000")
        // Now that the number is readable, granting the repeated request lets the withdrawal
        // finish at 0.15.
        wallet.onRequestPermissionsResult(1000, arrayOf(Manifest.permission.READ_PHONE_NUMBERS), intArrayOf(PackageManager.PERMISSION_GRANTED))
        TestBackend.await { money() == "0.15" }
    }
}
