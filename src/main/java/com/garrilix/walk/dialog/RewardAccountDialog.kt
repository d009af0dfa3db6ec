/*
 * Shows a centred XPopup with the gained experience and money. After SHOW_MS both texts animate
 * toward the given top-bar views, and the popup dismisses once FLY_MS has passed. The callback
 * passed in runs from onDismiss, whatever closed the popup.
 */
package com.garrilix.walk.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.walk.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

/** The exp and money just gained; after a moment they fly to their icons of the top bar and the popup closes. */
class RewardAccountDialog(
    activity: Activity, private val exp: Int?, private val red: String,
    private val expIcon: View, private val redIcon: View, private val closed: () -> Unit,
) : CenterPopupView(activity) {
    override fun getImplLayoutId() = R.layout.dialog_reward_account

    override fun onCreate() {
        findViewById<TextView>(R.id.tvExp).apply {
            text = "+${exp}经验"
            // The text is set even for a null exp, but the view is gone unless exp is above zero.
            visibility = if ((exp ?: 0) > 0) VISIBLE else GONE
        }
        findViewById<TextView>(R.id.tvRed).text = "+${red}元"
    }

    override fun onShow() {
        postDelayed({
            fly(findViewById(R.id.tvExp), expIcon)
            fly(findViewById(R.id.tvRed), redIcon)
            // The dismiss delay equals the animation length, so the popup closes as both texts
            // reach their icons.
            postDelayed({ dismiss() }, FLY_MS)
        }, SHOW_MS)
    }

    override fun onDismiss() = closed()

    private fun fly(view: View, to: View) {
        // Both positions are screen coordinates, so the move is their difference: text at (100,
        // 800) and an icon at (40, 60) move by (-60, -740) while shrinking to 30% and fading out.
        val from = IntArray(2).also { view.getLocationOnScreen(it) }
        val target = IntArray(2).also { to.getLocationOnScreen(it) }
        view.animate().translationX((target[0] - from[0]).toFloat()).translationY((target[1] - from[1]).toFloat())
            .scaleX(0.3f).scaleY(0.3f).alpha(0f).setDuration(FLY_MS).start()
    }

    companion object {
        private const val SHOW_MS = 1200L
        private const val FLY_MS = 500L

        fun show(activity: Activity, exp: Int?, red: String, expIcon: View, redIcon: View, onDismiss: () -> Unit) {
            XPopup.Builder(activity).asCustom(RewardAccountDialog(activity, exp, red, expIcon, redIcon, onDismiss)).show()
        }
    }
}
