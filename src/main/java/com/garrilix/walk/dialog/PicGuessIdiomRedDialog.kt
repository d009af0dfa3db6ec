/*
 * Shows three constructor values and wires two choices, each closing the popup before its callback
 * runs; tvOne is both the direct-take label and its button.
 */
package com.garrilix.walk.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.walk.R
import com.lxj.xpopup.core.CenterPopupView

/** The range's red packet: all of [totalGold] after a video, or [xRealGold] at once; both bring [exp]. */
class PicGuessIdiomRedDialog(
    activity: Activity, private val totalGold: Double, private val xRealGold: Double, private val exp: Int,
    private val onVideo: () -> Unit, private val onTakeOne: () -> Unit,
) : CenterPopupView(activity) {
    override fun getImplLayoutId() = R.layout.dialog_pic_guess_idiom_red

    override fun onCreate() {
        // The Doubles use Kotlin's default formatting, so 1.5 shows as ￥1.5 and 2.0 as ￥2.0, with
        // no fixed number of decimals.
        findViewById<TextView>(R.id.tvTotal).text = "￥$totalGold"
        findViewById<TextView>(R.id.tvExp).text = "+${exp}经验"
        findViewById<TextView>(R.id.tvOne).text = "直接领取￥$xRealGold"
        findViewById<View>(R.id.tvVideo).setOnClickListener { dismissWith { onVideo() } }
        findViewById<View>(R.id.tvOne).setOnClickListener { dismissWith { onTakeOne() } }
    }
}
