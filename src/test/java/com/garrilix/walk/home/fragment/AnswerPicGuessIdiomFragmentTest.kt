/*
 * Plays the picture-guess-idiom game in AnswerQYActivity against TestBackend and checks the answer
 * grid, the tool counters and the reward dialogs. open starts a new activity, stores its single
 * AnswerPicGuessIdiomFragment in f and waits for the first question. Every helper below reads the
 * current game through f, and each call to open closes the game before it. The answer pool
 * (rvAnswer) and the slots (rvIdiom) are read through their adapters' IdiomCell data, and answers
 * are typed by tapping pool cells one character at a time. Tool counts persist in SpUtils across
 * opens, so the tool tests set them directly before reopening.
 */
package com.garrilix.walk.home.fragment

import android.app.Dialog
import android.os.Looper
import android.os.Vibrator
import android.view.View
import android.widget.TextView
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.walk.R
import com.garrilix.walk.home.model.IdiomCell
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testutil.TestBackend
import unnamed.RequestCallback
import unnamed.RequestRepository
import unnamed.SpUtils
import unnamed.UserManager
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AnswerPicGuessIdiomFragmentTest {
    /**
     * Every game opened in a test, kept so close can pause, stop and destroy them all.
     */
    private val controllers = mutableListOf<ActivityController<AnswerQYActivity>>()
    /**
     * The fragment of the game opened last; each open reassigns it.
     */
    private lateinit var f: AnswerPicGuessIdiomFragment

    @Before
    fun setUp() = TestBackend.start()

    /** Closes the games opened, so that no earlier one still hears the reward events. */
    @After
    fun close() = controllers.onEach { it.pause().stop().destroy() }.clear()

    /** Opens the game (closing the one before) and waits for its question from the backend. */
    private fun open(): AnswerPicGuessIdiomFragment {
        close()
        // setup drives the activity to resumed, which adds the fragment and starts its question
        // request.
        val c = Robolectric.buildActivity(AnswerQYActivity::class.java).setup().also { controllers += it }
        f = c.get().supportFragmentManager.fragments.filterIsInstance<AnswerPicGuessIdiomFragment>().single()
        // The question arrives from the backend asynchronously; idle(0) then runs the UI work
        // queued for the current moment, such as the grid bind.
        TestBackend.await { f.mViewModel.picGuessIdiomResult.value != null }
        idle(0)
        return f
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun question() = f.mViewModel.picGuessIdiomResult.value!!.qestion

    /**
     * Picks the adapter of the pool or of the slots and returns its live list, so each read sees
     * the current cell states.
     */
    @Suppress("UNCHECKED_CAST")
    private fun cells(pool: Boolean) =
        ((if (pool) f.mDatabind.rvAnswer else f.mDatabind.rvIdiom).adapter as com.chad.library.adapter.base.BaseQuickAdapter<IdiomCell, *>).data

    private fun tap(pool: Boolean, index: Int) {
        // Lets 20 ms of fake time pass first so layout posted by the previous tap runs; a row
        // without a view holder would make the !! fail.
        idle(20)
        val rv = if (pool) f.mDatabind.rvAnswer else f.mDatabind.rvIdiom
        rv.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
    }

    /**
     * Taps the first pool cell with that word that is still selectable and not removed, so a
     * repeated character uses a fresh cell; with no match, indexOfFirst gives -1 and the tap
     * fails.
     */
    private fun pick(word: String) = tap(true, cells(true).indexOfFirst { it.word == word && it.selectable && !it.needRemove })

    private fun answer(text: String) = text.forEach { pick(it.toString()) }

    /**
     * Builds a four-character wrong answer from pool words that are not in rightStr; with 18 cells
     * and 4 answer characters, at least 14 qualify.
     */
    private fun wrongAnswer() = answer(cells(true).map { it.word }.filter { it !in question().rightStr }.take(4).joinToString(""))

    /**
     * The tests read 1 as the cursor slot, 2 as right, 3 as wrong and 0 as none of these.
     */
    private fun slots() = cells(false).map { it.selectState }

    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    /**
     * Clicks a view in the latest dialog and runs what the click queued.
     */
    private fun click(id: Int) = dialog().findViewById<View>(id).performClick().also { idle(0) }

    private fun text(v: TextView) = v.text.toString()

    @Test
    fun rightAnswerOpensTheRangePacketThenNextQuestionAndWrongAnswerResets() {
        open()
        // The first question has id 1, four slots and eighteen pool cells.
        assertEquals(1, question().id)
        assertEquals(4, cells(false).size)
        assertEquals(18, cells(true).size)
        answer(question().rightStr)
        assertEquals(listOf(2, 2, 2, 2), slots())
        // The range-packet dialog comes after a delay, so one second of fake time passes before
        // tvVideo is checked.
        idle(1000)
        assertTrue(dialog().findViewById<View>(R.id.tvVideo).isShown)
        // The next question is fetched after the right answer; the progress texts then show
        // question 1 of 3.
        TestBackend.await { question().id == 2 }
        idle(0)
        assertEquals("第1题", text(f.mDatabind.tvProgressStart))
        assertEquals("3题", text(f.mDatabind.tvQuestionCount))

        wrongAnswer()
        assertEquals(listOf(3, 3, 3, 3), slots())
        assertTrue(cells(true).all { it.selectable })
        // A wrong answer vibrates once: the pattern waits 0 ms, then vibrates for 500 ms.
        assertArrayEquals(longArrayOf(0, 500), shadowOf(f.requireContext().getSystemService(Vibrator::class.java)).pattern)
        idle(1000)
        // After a second, the wrong words are cleared and the cursor goes back to the first slot.
        assertEquals(listOf(1, 0, 0, 0), slots())
        assertTrue(cells(false).all { it.word.isEmpty() })

        answer(question().rightStr)
        idle(1000)
        // The second right answer brings the range packet again, with the remaining count in
        // tvLeft.
        assertEquals("再答对2题领红包", text(dialog().findViewById(R.id.tvLeft)))
    }

    @Test
    fun tipsUseFreeCountsThenVideoRefillThenRunOut() {
        open()
        // Three free tips at the start; the first click shows the answer in a dialog, and after
        // tvOk and a second click the count reads 2.
        assertEquals("3", text(f.mDatabind.tvTipsCount))
        f.mDatabind.llTips.performClick()
        idle(0)
        assertEquals(question().rightStr, text(dialog().findViewById(R.id.tvAnswer)))
        click(R.id.tvOk)
        f.mDatabind.llTips.performClick()
        idle(0)
        assertEquals("2", text(f.mDatabind.tvTipsCount))

        // With no free tips and one ad tip, the next game shows tvTipsAd; a click refills the
        // count to 3 and uses up the ad tip.
        SpUtils.putInt("PIC_GUESS_IDIOM_TIPS_FREE", 0)
        SpUtils.putInt("PIC_GUESS_IDIOM_TIPS_AD", 1)
        open()
        assertEquals(View.VISIBLE, f.mDatabind.tvTipsAd.visibility)
        f.mDatabind.llTips.performClick()
        TestBackend.await { text(f.mDatabind.tvTipsCount) == "3" }
        assertEquals(0, SpUtils.getInt("PIC_GUESS_IDIOM_TIPS_AD"))

        // With both counts at 0, the click shows the used-up toast.
        SpUtils.putInt("PIC_GUESS_IDIOM_TIPS_FREE", 0)
        open().mDatabind.llTips.performClick()
        assertEquals("提示次数已用完", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun redPaperAndRangePacketPayThroughTheRewardVideo() {
        open()
        // Four red papers at the start; claiming one through the reward video lowers the count to
        // 3, hides the fourth view and keeps the first shown.
        assertEquals("4", text(f.mDatabind.tvRedPaperNum))
        f.mDatabind.tvRedPaper1.performClick()
        TestBackend.await { f.mViewModel.rewardBean.value != null }
        idle(0)
        assertEquals("3", text(f.mDatabind.tvRedPaperNum))
        assertEquals(View.GONE, f.mDatabind.tvRedPaper4.visibility)
        assertEquals(View.VISIBLE, f.mDatabind.tvRedPaper1.visibility)
        val bar = f.mDatabind.includeRewardTopBar
        assertEquals(View.VISIBLE, bar.root.visibility)
        // The top bar shows the new balance and hides itself within two seconds.
        assertEquals("¥0.55", text(bar.txMoneyText))
        assertEquals("+0.05元", text(dialog().findViewById(R.id.tvRed)))
        idle(2000)
        assertEquals(View.GONE, bar.root.visibility)

        answer(question().rightStr)
        idle(1000)
        TestBackend.await { f.mViewModel.rewardResult.value != null }
        click(R.id.tvVideo)
        // The range packet paid through tvVideo raises the balance from 0.55 to 0.65 and sets the
        // experience bar to 20.
        TestBackend.await { text(bar.txMoneyText) == "¥0.65" }
        assertEquals("1级", text(bar.expText))
        assertEquals(20, bar.expProgressBar.progress)
    }

    @Test
    fun finishedDayShowsTheFinishPopupAndBackCloses() {
        // Back finishes the activity.
        open().mDatabind.tvBack.performClick()
        assertTrue(f.requireActivity().isFinishing)

        val uid = UserManager.getInstance().userId
        // Answers all twelve questions of the day directly against the backend, one at a time, so
        // the next open finds the day finished.
        for (id in 1..12) {
            var done = false
            RequestRepository().idiomAnswer(uid, id, RequestCallback({ done = true }) {})
            TestBackend.await { done }
        }
        open()
        assertFalse(f.requireActivity().isFinishing)
        // The finish popup's tvOk stores PIC_GUESS_IDIOM_FINISH_ALL and finishes the activity.
        click(R.id.tvOk)
        assertTrue(SpUtils.getBoolean("PIC_GUESS_IDIOM_FINISH_ALL"))
        assertTrue(f.requireActivity().isFinishing)
    }

    @Test
    fun cursorMovesToTheTappedSlotThenToTheNextEmptyOne() {
        open()
        // Tapping slot 2 moves the cursor there; each pick fills the cursor slot and moves on to
        // the next empty slot, wrapping from the last slot to the first.
        tap(false, 2)
        assertEquals(listOf(0, 0, 1, 0), slots())
        pick(cells(true)[0].word)
        assertEquals(listOf(0, 0, 0, 1), slots())
        pick(cells(true)[1].word)
        assertEquals(listOf(1, 0, 0, 0), slots())
    }

    @Test
    fun replacedWordGoesBackToThePool() {
        open()
        // Picking a makes its pool cell unselectable; filling slot 0 again with b returns a to the
        // pool.
        val (a, b) = cells(true).take(2).map { it.word }
        pick(a)
        assertFalse(cells(true)[0].selectable)
        tap(false, 0)
        pick(b)
        assertEquals(b, cells(false)[0].word)
        assertTrue(cells(true)[0].selectable)
        assertFalse(cells(true)[1].selectable)
    }

    @Test
    fun toolCountsResetOncePerDay() {
        // A save time 86,400,000 ms (one day) old makes open reset the daily counts, so the remove
        // count shows 3 although 0 was stored, while the red paper 4 flag still shows tvRedPaper4.
        SpUtils.putLong("PIC_GUESS_IDIOM_SAVE_TIME", System.currentTimeMillis() - 86_400_000L)
        SpUtils.putInt("PIC_GUESS_IDIOM_REMOVE_FREE", 0)
        SpUtils.putBoolean("IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_4", true)
        open()
        assertEquals("3", text(f.mDatabind.tvRemoveCount))
        assertEquals(View.VISIBLE, f.mDatabind.tvRedPaper4.visibility)

        // On the same day, the stored count is shown as it is.
        SpUtils.putInt("PIC_GUESS_IDIOM_REMOVE_FREE", 1)
        open()
        assertEquals("1", text(f.mDatabind.tvRemoveCount))
    }

    @Test
    fun removeInterferenceWorksThreeTimesPerQuestion() {
        // A save time of now keeps the stored 5 from being reset.
        SpUtils.putLong("PIC_GUESS_IDIOM_SAVE_TIME", System.currentTimeMillis())
        SpUtils.putInt("PIC_GUESS_IDIOM_REMOVE_FREE", 5)
        open()
        // The fourth click on one question is refused with a toast, so the count falls from 5 to
        // 2; after three uses, 12 cells are removed, none of them from the answer.
        repeat(4) { f.mDatabind.llRemove.performClick() }
        assertEquals("一题最多可使用3次", ShadowToast.getTextOfLatestToast())
        idle(0)
        assertEquals("2", text(f.mDatabind.tvRemoveCount))
        val removed = cells(true).filter { it.needRemove }
        assertEquals(12, removed.size)
        assertTrue(removed.none { it.word in question().rightStr })
    }
}
