/*
 * Drives the header row of EarnHomeFragment against TestBackend: its texts, the charge reward, the
 * four task corners, the entry buttons, the app carousel and the lucky packet. The header is a
 * MainChargeItemViewBinder at list position 0. open first sends a sticky battery broadcast so the
 * header reads a known level and charging state. It then hosts the fragment either on
 * ToolHWMainActivity's third tab or alone, and waits for the header's userInfo and the first
 * charge reward. The test registers itself on EventBus to record every posted event.
 * HomePresenter.chargeRewardLiveData is shared across tests, so setUp clears it and tearDown waits
 * for pending requests.
 */
package com.garrilix.walk.home.view

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.os.BatteryManager
import android.os.Looper.getMainLooper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.common.bean.walk.YunDongEvent
import com.garrilix.common.event.LimitSqhbEvent
import com.garrilix.common.event.SignedRewardEvent
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.walk.R
import com.garrilix.walk.home.activity.InnerSplashActivityNew
import com.garrilix.walk.home.presenter.ChargeRewardBean
import com.garrilix.walk.home.presenter.HomePresenter
import com.garrilix.walk.home.view.binder.MainChargeItemViewBinder
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity
import com.weldeza.home.health.activity.ToolHWMainActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import testutil.TestBackend
import unnamed.AppDownloader
import unnamed.RequestCallback
import unnamed.RequestRepository
import unnamed.UserManager
import java.time.Duration

/** The earn home's header through EarnHomeFragment and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class EarnHomeFragmentTest {
    /**
     * Every event posted while this test is subscribed, in order.
     */
    private val events = mutableListOf<Any>()
    /**
     * Nullable so that tearDown skips the teardown chain when a test fails before open.
     */
    private var controller: ActivityController<out FragmentActivity>? = null
    private lateinit var activity: FragmentActivity
    /**
     * The fragment's root view, which is the list itself.
     */
    private lateinit var list: RecyclerView

    @Subscribe
    fun onEvent(event: Any) {
        events += event
    }

    @Before
    fun setUp() {
        TestBackend.start()
        // Cleared so that open's wait sees only the reward from this test's first bind.
        HomePresenter.chargeRewardLiveData.value = null
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        controller?.pause()?.stop()?.destroy()
        // no reward refresh still on its way may land in the next test
        TestBackend.awaitRequests()
    }

    /** Opens the earn home: on the main screen's third tab, or alone in an activity. */
    private fun open(charging: Boolean = false, onMain: Boolean = false) {
        // Sticky, so the header reads it when it registers: level 60, and plugged and charging
        // only when charging is true.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 60)
            .putExtra(BatteryManager.EXTRA_PLUGGED, if (charging) 1 else 0).putExtra(BatteryManager.EXTRA_STATUS, if (charging) BatteryManager.BATTERY_STATUS_CHARGING else BatteryManager.BATTERY_STATUS_DISCHARGING))
        controller = Robolectric.buildActivity(if (onMain) ToolHWMainActivity::class.java else FragmentActivity::class.java).setup()
        activity = controller!!.get()
        // Selecting the third tab makes the main activity show EarnHomeFragment, and idle lets
        // that switch finish.
        if (onMain) {
            (activity as ToolHWMainActivity).mDatabind.bottomNavigation.selectedItemId = com.weldeza.home.R.id.navigation_third
            shadowOf(getMainLooper()).idle()
        } else {
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, EarnHomeFragment()).commitNow()
        }
        // single throws unless exactly one EarnHomeFragment is attached; its view is cast to
        // RecyclerView.
        list = activity.supportFragmentManager.fragments.single { it is EarnHomeFragment }.view as RecyclerView
        // the header is bound and the one reward request of the first bind has come back
        wait { holder()?.userInfo != null && HomePresenter.chargeRewardLiveData.value != null }
    }

    /**
     * Each poll advances 10 ms of fake time, then checks done, until TestBackend.await sees it
     * true.
     */
    private fun wait(done: () -> Boolean) = TestBackend.await { shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10)); done() }

    /**
     * Null while row 0 has no view holder, which the wait in open relies on.
     */
    private fun holder() = list.findViewHolderForAdapterPosition(0) as MainChargeItemViewBinder.ViewHolder?

    private fun views() = holder()!!.mViewBinder

    private fun tap(view: View) {
        // Lets one second of fake time pass before each click, then runs what the click queued.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        shadowOf(getMainLooper()).idle()
    }

    /**
     * Pops the next intent the activity started, or null if there is none.
     */
    private fun started() = shadowOf(activity).nextStartedActivity

    /** Binds [info] (made from the loaded one by [edit]) into the header. */
    private fun rebind(edit: NewHomeMainUserInfo.NewHomeMainUserInfoDataBean.() -> Unit) {
        // Edits the loaded data in place, then rebinds row 0 so the header redraws from it.
        holder()!!.userInfo!!.data.edit()
        list.adapter!!.notifyItemChanged(0)
        shadowOf(getMainLooper()).idle()
    }

    /**
     * name equals type, so a corner shows its type unless the binder writes something else there.
     */
    private fun task(type: String, position: Int, remain: Int = 1, times: Int = 0) =
        MainHeaderTaskBean().apply { this.type = type; this.position = position; remain_num = remain; this.times = times; name = type }

    @Test
    fun headerShowsTheBackendData() {
        open(onMain = true)
        val v = views()
        assertEquals(UserManager.getInstance().userId, v.uidTv.text.toString())
        assertEquals("${holder()!!.userInfo!!.data.gold}", v.userGoldTv.text.toString())
        // Corner labels come from the backend's tasks, in the order left-top, right-top,
        // left-bottom, right-bottom.
        assertEquals(listOf("流量红包", "支付宝领现金", "签到领现金", "现金天天领"),
            listOf(v.taskNameLeftTop, v.taskNameRightTop, v.taskNameLeftBottom, v.taskNameRightBottom).map { it.text.toString() })
        assertEquals(2, v.vfAppFlow.childCount)
        assertEquals(View.VISIBLE, v.feedbackTv.visibility)
        // Not charging, so the second line shows the plug-in text and the battery view shows the
        // broadcast's 60.
        assertEquals("插上充电器，边充电边赚金币", v.secondText.text.toString())
        assertEquals(60, v.batteryView.level)
    }

    @Test
    fun chargingTicksAddGoldUnderTheCap() {
        open(charging = true)
        // Nine seconds of charging add 10 gold, shown in the animation text and held in
        // chargeRewardLiveData.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(9))
        assertEquals("+10", views().chargeGoldAnimationTv.text.toString())
        assertEquals(10, HomePresenter.chargeRewardLiveData.value!!.reward_gold)
    }

    @Test
    fun entriesOpenTheInnerSplashWithTheirKey() {
        open()
        // Each entry is tapped in turn and the KEY of the inner splash it started is kept:
        // withdraw gives 10, chbImg 3 and chargeImg 4.
        val keys = listOf(views().withdrawTv, views().chbImg, views().chargeImg).map {
            tap(it)
            started().run { assertEquals(InnerSplashActivityNew::class.java.name, component!!.className); getIntExtra(InnerSplashActivityNew.KEY, 0) }
        }
        assertEquals(listOf(10, 3, 4), keys)
    }

    @Test
    fun taskCornersDoTheirAction() {
        open()
        // The backend's left-top task posts one YunDongEvent at POSITION_MONEY_RED, and the
        // left-bottom task posts one SignedRewardEvent.
        tap(views().taskLayLeftTop)
        tap(views().taskLayLeftBottom)
        assertEquals(YunDongEvent.POSITION_MONEY_RED, events.filterIsInstance<YunDongEvent>().single().position)
        assertEquals(1, events.filterIsInstance<SignedRewardEvent>().size)
    }

    @Test
    fun taskCornerTypesAndLimits() {
        open()
        // baiyuan opens CashRedEnvelopeActivity, random and zfblxj with remain_num 0 toast their
        // limits, and gold with times 90 shows 01:30 (90 seconds as mm:ss) and toasts a cooldown;
        // none of them posts a YunDongEvent.
        rebind { tasks = listOf(task("baiyuan", 1), task("random", 2, remain = 0), task("zfblxj", 3, remain = 0), task("gold", 4, times = 90)) }
        tap(views().taskLayLeftTop)
        assertEquals(CashRedEnvelopeActivity::class.java.name, started().component!!.className)
        tap(views().taskLayRightTop)
        assertEquals("今日领取已达上限，明日再来吧！", ShadowToast.getTextOfLatestToast())
        tap(views().taskLayLeftBottom)
        assertEquals("今日领取已达上限，请明日再来~", ShadowToast.getTextOfLatestToast())
        assertEquals("01:30", views().taskNameRightBottom.text.toString())
        tap(views().taskLayRightBottom)
        assertEquals("红包冷却中，请稍后再来!", ShadowToast.getTextOfLatestToast())
        assertTrue(events.none { it is YunDongEvent })
    }

    @Test
    fun goldButtonClaimsTheChargeGold() {
        open()
        var reward: ChargeRewardBean? = null
        // Fetches a 30-gold reward from the backend and places it in the shared LiveData.
        RequestRepository().chargeReward(UserManager.getInstance().userId, 30, RequestCallback({ reward = it }, {}))
        wait { reward != null }
        HomePresenter.chargeRewardLiveData.value = reward
        val gold = holder()!!.userInfo!!.data.gold
        // The claim adds exactly 30 to the shown gold.
        tap(views().stepClickGetGoldBtn)
        wait { views().userGoldTv.text.toString() == "${gold + 30}" }
        // the claim refreshes the reward from the backend, whose answer must not reach the next test
        wait { HomePresenter.chargeRewardLiveData.value !== reward }
        // The refreshed reward has nothing left to claim.
        assertEquals(0, HomePresenter.chargeRewardLiveData.value!!.reward_gold)
    }

    @Test
    fun goldButtonSaysTheCapIsReached() {
        open()
        // With the reward set to these values, the tap toasts that the cap is reached.
        HomePresenter.chargeRewardLiveData.value = ChargeRewardBean(0, 10, 0, 10)
        tap(views().stepClickGetGoldBtn)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("太厉害了"))
    }

    @Test
    fun helpAndFeedbackOpenTheWebPage() {
        open()
        // help opens WebViewActivity at a help.html address, and feedback opens one whose title
        // comes from the Title extra.
        tap(views().helpTv)
        started().run { assertEquals(WebViewActivity::class.java.name, component!!.className); assertTrue(getStringExtra("Url")!!.endsWith("help.html")) }
        tap(views().feedbackTv)
        assertEquals("意见反馈", started().getStringExtra("Title"))
    }

    @Test
    fun appCarouselDownloadsAfterConfirm() {
        open()
        // A lambda, so the button is looked up again after each tap instead of being held while
        // the carousel changes.
        val button = { views().vfAppFlow.getChildAt(0).findViewById<View>(R.id.btn_text) }
        tap(button())
        // The download starts only after the confirm dialog's positive button is tapped.
        tap((ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
        val file = AppDownloader.getInstance(activity).file()
        // Done once the file exists and the downloader has stopped; the served file contains the
        // text "demo apk".
        wait { file.exists() && !AppDownloader.getInstance(activity).isDownloading }
        assertTrue(file.readText().contains("demo apk"))
    }

    @Test
    fun appCarouselGuards() {
        open()
        val cm = activity.getSystemService(ConnectivityManager::class.java)
        // With no active network, the button shows the no-network toast.
        shadowOf(cm).setActiveNetworkInfo(null)
        tap(views().vfAppFlow.getChildAt(0).findViewById(R.id.btn_text))
        assertEquals("当前网络不可用", ShadowToast.getTextOfLatestToast())
        // Once the app the first card offers is installed, a tap removes that card, leaving one of
        // the two.
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.example.notes" })
        tap(views().vfAppFlow.getChildAt(0).findViewById(R.id.btn_text))
        assertEquals(1, views().vfAppFlow.childCount)
    }

    @Test
    fun luckyPacketCountsDownThenGivesTheEvent() {
        open()
        // The lucky packet starts in cooldown; after 61 seconds of fake time, the tap posts one
        // LimitSqhbEvent.
        tap(views().countDownLay1)
        assertEquals("手气红包冷却中，请稍后再来", ShadowToast.getTextOfLatestToast())
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61))
        tap(views().countDownLay1)
        assertEquals(1, events.filterIsInstance<LimitSqhbEvent>().size)
        // sqhb_residuetime -1 marks the day's packets as used up, so the next tap shows the
        // finished toast.
        rebind { sqhb_residuetime = -1 }
        tap(views().countDownLay1)
        assertEquals("今日手气红包领取完毕，请明天再来", ShadowToast.getTextOfLatestToast())
    }
}
