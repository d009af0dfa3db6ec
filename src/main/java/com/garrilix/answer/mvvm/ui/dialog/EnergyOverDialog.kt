/*
 * Popup shown when the player runs out of energy: onCreate puts lifeValue into the description and
 * labels the claim button by isFree. Claiming only calls onClaim and leaves the popup open, so the
 * caller dismisses it; the close icon dismisses without claiming.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView

/** Out of energy: offers the day's free energy ([lifeValue] points); [isFree] labels it free. */
@SuppressLint("ViewConstructor")
class EnergyOverDialog(
    activity: Activity,
    private val isFree: Boolean,
    private val lifeValue: Int,
    private val onClaim: () -> Unit,
) : BaseCenterPopupView(activity) {
    override fun getImplLayoutId() = R.layout.dialog_energy_over

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvEnergyDesc).text = "领取后获得${lifeValue}点体力，继续闯关"
        findViewById<TextView>(R.id.tvClaimEnergy).apply {
            text = if (isFree) "免费领取体力" else "领取体力"
            // Nothing here dismisses the popup, so a second tap calls onClaim again.
            setOnClickListener { onClaim() }
        }
        findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }
    }
}
