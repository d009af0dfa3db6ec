/*
 * Exercises GuideHomeHelper end to end: the guide dialogs it shows on the earn home, what each
 * button does, and the events it posts, with requests answered by TestBackend. The test class
 * subscribes itself to the default EventBus and records every event, so tests can assert on the
 * GuideFlowEvent, ZfbRtaEvent and TaskGuideEvent the helper posts. setUp clears three static
 * Boolean fields of GuideHomeHelper by reflection and installs a fresh AppConfigBean, because that
 * state outlives a single test. wait polls by advancing the main looper in 10 ms steps, which lets
 * backend replies and posted UI work interleave.
 */
package com.garrilix.walk.guide

import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.activity.WebActivity
import com.garrilix.common.event.GuideFlowEvent
import com.garrilix.common.event.TaskGuideEvent
import com.garrilix.common.event.ZfbRtaEvent
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.R
import com.garrilix.walk.home.view.EarnHomeFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testutil.TestBackend
import unnamed.AppConfig
import unnamed.AppConfig2
import unnamed.RequestCallback
import unnamed.RequestRepository
import unnamed.UserManager
import java.time.Duration

/** The home guide started by the earn home, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class GuideHomeHelperTest {
    /**
     * Every event posted on the default bus while this test is registered, in order of delivery.
     */
    private val events = mutableListOf<Any>()
    private lateinit var controller: ActivityController<FragmentActivity>
    private lateinit var activity: FragmentActivity

    private fun setupActivity() {
        // setup() runs create, start, resume and visible in order.
        controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        activity = controller.get()
    }

    @Subscribe
    fun onEvent(event: Any) {
        // The parameter type Any makes this receive every event, since EventBus matches
        // subscribers through the event class's supertypes.
        events += event
    }

    @Before
    fun setUp() {
        TestBackend.start()
        for (flag in listOf("goldRedShown", "rtaPending", "zfbRtaShown")) {
            // setBoolean with a null target writes static fields, which keep their values across
            // tests in one JVM; clearing them makes every test start as a first run.
            GuideHomeHelper::class.java.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(null, false)
        }
        // A default AppConfigBean that later tests change field by field.
        AppConfig.mAppConfigBean = AppConfigBean()
        // Registered after the reset and unregistered before teardown, so events holds only what
        // this test caused.
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        // controller is lateinit, so every test must call setupActivity or build the activity
        // itself, or this line throws.
        controller.pause().stop().destroy()
    }

    /** Opens the earn home, which loads the config and starts the guide. */
    private fun openHome() {
        setupActivity()
        // commitNow attaches the fragment at once, but the guide runs asynchronously, so the wait
        // below polls until some dialog is showing.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, EarnHomeFragment()).commitNow()
        wait { ShadowDialog.getLatestDialog()?.isShowing == true }
    }

    /**
     * Each poll advances the main looper 10 ms of fake time and then checks done;
     * TestBackend.await repeats this until done is true.
     */
    private fun wait(done: () -> Boolean) = TestBackend.await { shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10)); done() }

    /**
     * Looks only in the most recently created dialog, so once a new dialog appears the earlier
     * ones are out of reach.
     */
    private fun dialogView(id: Int): View = ShadowDialog.getLatestDialog().findViewById(id)

    private fun tap(view: View) {
        view.performClick()
        shadowOf(getMainLooper()).idle()
    }

    /** The text of the page that [intent] opens. */
    private fun pageText(intent: Intent): String {
        // Builds the target page as a full activity from the intent, then drains the looper so its
        // fragment has drawn its text.
        val page = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup().get()
        shadowOf(getMainLooper()).idle()
        return texts(page.window.decorView)
    }

    /**
     * Walks the view tree depth first and joins TextView texts with spaces; for example, a layout
     * holding TextViews "a" and "b" gives "a b". Other leaves add empty strings.
     */
    private fun texts(view: View): String = when (view) {
        is TextView -> view.text.toString()
        is ViewGroup -> (0 until view.childCount).joinToString(" ") { texts(view.getChildAt(it)) }
        else -> ""
    }

    private fun resultPage(): Intent {
        // peek leaves the intent queued, so the wait does not consume it; the next line takes it.
        wait { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun newUserGetsTheRedPacketAfterTheAd() {
        openHome()
        tap(dialogView(R.id.watch_video))
        // Tapping the video button runs the ad path: the page it opens must show the 0.30 amount,
        // and KEY_NEW_USER_RED must be stored.
        assertTrue(pageText(resultPage()).contains("0.30元"))
        assertTrue(AppConfig2.getBoolean("KEY_NEW_USER_RED", false))
    }

    @Test
    fun closingTheRedPacketContinuesToTheSignRewardThenRta() {
        openHome()
        tap(dialogView(R.id.closeIv))
        // Closing the red packet leads to a second dialog; the wait ends once the latest dialog
        // holds gold_red_claim.
        wait { ShadowDialog.getLatestDialog().findViewById<View>(R.id.gold_red_claim) != null }
        tap(dialogView(R.id.gold_red_claim))
        assertTrue(pageText(resultPage()).contains("签到奖励"))
        var info: NewHomeMainUserInfo? = null
        // Asks the backend directly, so the check reads the server's state rather than anything
        // the UI cached.
        RequestRepository().getHomeInfo(UserManager.getInstance().userId, RequestCallback({ info = it }, {}))
        wait { info != null }
        // single throws unless exactly one task has type signed, and the claim must have brought
        // its remain_num to 0.
        assertEquals(0, info!!.data.tasks.single { it.type == "signed" }.remain_num)
        wait { events.any { it is ZfbRtaEvent } }
        // The assert needs no looper idle because EventBus's default POSTING mode delivers the
        // event during post.
        GuideHomeHelper.getInstance(activity).continueGuideFlow()
        assertEquals(1, events.filterIsInstance<GuideFlowEvent>().size)
    }

    @Test
    fun oldUserOrTxDoneGoesStraightToTheGuideFlow() {
        setupActivity()
        // show_sign_reward 1 together with rta_is_tx true is the case where startGuide skips every
        // dialog.
        AppConfig.mAppConfigBean.show_sign_reward = 1
        AppConfig.mAppConfigBean.setRta_is_tx(true)
        GuideHomeHelper.getInstance(activity).startGuide()
        shadowOf(getMainLooper()).idle()
        // The only event must be one GuideFlowEvent, and no dialog may have been created at all.
        assertEquals(listOf(GuideFlowEvent::class.java), events.map { it.javaClass })
        assertEquals(null, ShadowDialog.getLatestDialog())
    }

    @Test
    fun randomWithdrawPopupShowsOnce() {
        setupActivity()
        val results = mutableListOf<Int>()
        val helper = GuideHomeHelper.getInstance(activity)
        // The first call shows the dialog, and tapping random_tx_go reports 1.
        helper.showRandomTxDialog { results += it }
        shadowOf(getMainLooper()).idle()
        tap(dialogView(R.id.random_tx_go))
        // A second call must neither show a dialog nor call back, so results keeps only the 1 from
        // the first tap.
        helper.showRandomTxDialog { results += it }
        shadowOf(getMainLooper()).idle()
        assertEquals(listOf(1), results)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun limitedActivitySignUpRulesAndClose() {
        // Built step by step because registerForActivityResult must be called before the activity
        // is started; registering after setup would throw.
        controller = Robolectric.buildActivity(FragmentActivity::class.java).create()
        activity = controller.get()
        val launcher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}
        controller.start().resume().visible()
        // The link the rules button must hand to WebActivity under "web_url".
        AppConfig.mAppConfigBean.ctivity_rules_link = "http://127.0.0.1/rules.html"
        GuideHomeHelper.getInstance(activity).showLimitedActivityDialog(launcher)
        shadowOf(getMainLooper()).idle()
        tap(dialogView(R.id.tvSignUp))
        // The first sign-up succeeds: it marks the guide finished and opens AnswerQYActivity.
        wait { GuideMainUtils.isGuideFinished() }
        assertEquals(AnswerQYActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // A second sign-up on the same dialog must fail with the error toast checked below.
        tap(dialogView(R.id.tvSignUp))
        wait { ShadowToast.getTextOfLatestToast() == "报名失败!" }
        tap(dialogView(R.id.tvRules))
        shadowOf(activity).nextStartedActivity.run {
            assertEquals(WebActivity::class.java.name, component!!.className)
            assertEquals("http://127.0.0.1/rules.html", getStringExtra("web_url"))
        }
        // Closing posts a TaskGuideEvent, and afterwards shouldShowGuide returns false.
        tap(dialogView(R.id.ivClose))
        assertTrue(events.any { it is TaskGuideEvent })
        assertFalse(GuideHomeHelper.shouldShowGuide())
    }
}
