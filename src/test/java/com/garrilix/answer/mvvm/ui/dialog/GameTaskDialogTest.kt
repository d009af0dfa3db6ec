/*
 * Opens GameTaskDialog on an AnswerHomeViewModel backed by TestBackend and checks its task list:
 * the row labels, which callback each go button triggers, and a claimable reward. open waits until
 * the backend's tasks reach the adapter. list forces a measure and layout pass so that view
 * holders exist to be found. button finds a row's button, and tap clicks it and then runs the main
 * looper. The callback lambdas append to calls, and the tests assert that list's order and length.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.utils.AdSwitchChecker
import com.lxj.xpopup.XPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testutil.TestBackend
import unnamed.RequestCallback
import unnamed.RequestRepository
import unnamed.UserManager

@RunWith(RobolectricTestRunner::class)
class GameTaskDialogTest {
    private val calls = mutableListOf<String>()
    /**
     * Replaced on every open, so the helpers always act on the latest dialog.
     */
    private lateinit var dialog: GameTaskDialog

    @Before
    fun startBackend() = TestBackend.start()

    private fun open() {
        val activity = Robolectric.setupActivity(FragmentActivity::class.java)
        val vm = ViewModelProvider(activity).get(AnswerHomeViewModel::class.java)
        dialog = GameTaskDialog(activity, vm, { calls += "answer" }, { calls += "withdraw" },
            { calls += "taken $it" }, { calls += "sign" })
        XPopup.Builder(activity).asCustom(dialog).show()
        TestBackend.await { list().adapter!!.itemCount > 0 }
    }

    /**
     * Without a measure and layout pass the RecyclerView binds no rows, and
     * findViewHolderForAdapterPosition would return null.
     */
    private fun list() = dialog.findViewById<RecyclerView>(R.id.recyclerView).apply {
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1000, 2000)
    }

    private fun button(row: Int) = list().findViewHolderForAdapterPosition(row)!!.itemView.findViewById<TextView>(R.id.stv_btn)

    private fun tap(row: Int) {
        button(row).performClick()
        shadowOf(getMainLooper()).idle()
    }

    @Test
    fun tabsFromTheBackendAndGoButtonsByType() {
        for (row in 0..2) {
            open()
            assertEquals("去完成", button(row).text)
            tap(row)
            assertFalse(dialog.isShow)
        }
        // Rows 0, 1 and 2 map in order to the sign, answer and withdraw callbacks.
        assertEquals(listOf("sign", "answer", "withdraw"), calls)
        open()
        dialog.findViewById<View>(R.id.tvTabSecond).performClick()
        // The second tab loads from the backend, so the wait is on the first row's title rather
        // than on the adapter size.
        TestBackend.await { list().findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tvTaskTitle)?.text?.startsWith("闯过10关") == true }
        tap(0)
        assertEquals("answer", calls.last())
        AdSwitchChecker.adEnabled = false
        open()
        tap(0)
        AdSwitchChecker.adEnabled = true
        // Three first-tab taps and one second-tab tap make 4; the tap made while ads were off
        // added nothing.
        assertEquals(4, calls.size)
    }

    @Test
    fun claimableTaskRedeemsOnceThenShowsClaimed() {
        val repo = RequestRepository()
        val uid = UserManager.getInstance().userId
        var done = false
        // Binding Alipay and then making two withdrawals, each step starting only after the last
        // one succeeds, brings the backend to the state where row 2 offers its claim.
        repo.bind(uid, "zfb", mapOf("auth_code" to "a1"), RequestCallback({
            repo.withdraw(uid, "1", "1", "2", RequestCallback({
                repo.withdraw(uid, "2", "1", "2", RequestCallback({ done = true }, {}))
            }, {}))
        }, {}))
        TestBackend.await { done }
        open()
        assertEquals("领取", button(2).text)
        tap(2)
        TestBackend.await { !dialog.isShow }
        assertEquals("恭喜您领了0.2元", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("taken true"), calls)
        open()
        assertEquals("已领取", button(2).text)
        tap(2)
        // A claimed row no longer calls back, so calls still holds only the first entry.
        assertEquals(1, calls.size)
    }
}
