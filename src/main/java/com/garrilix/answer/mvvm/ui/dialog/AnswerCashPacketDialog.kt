/*
 * Shows a centred reward popup with the account balance, a message and the gold amount rendered
 * from HTML, and tries to load an ad into its container. Both the close icon and the submit text
 * invoke the no-argument callback and then dismiss.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.ccy.RedPackageBean
import com.garrilix.common.bean.qcjb.BottomADParam

@SuppressLint("ViewConstructor")
class AnswerCashPacketDialog(
    activity: Activity,
    val dataBean: RedPackageBean,
    private val callback: () -> Unit,
) : BaseCenterPopup(activity), View.OnClickListener {


    /**
     * Skips the ad when AppConfig.source.isEnabled() returns true or the layout has no ad
     * container. Otherwise it passes a fixed BottomADParam to the inherited loadAd.
     */
    private fun loadAd() {
        if (AppConfig.source.isEnabled()) {
            return
        }
        findViewById<FrameLayout?>(R.id.adContainerFly)?.let {
            val adParam = BottomADParam(true, "千元答题闯关红包", "")
            loadAd(it, adParam)
        }

    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_answer_pass_red
    }


    override fun onCreate() {
        super.onCreate()
        loadAd()
        findViewById<ImageView?>(R.id.closeIv)?.setOnClickListener(this)
        findViewById<TextView?>(R.id.submitTv)?.setOnClickListener(this)
        findViewById<TextView?>(R.id.userRedTv)?.let {
            it.text = "账户余额：${dataBean.balance}元"
        }
        findViewById<TextView?>(R.id.levelTxTv)?.let {
            it.text = dataBean.red_msg
        }
        findViewById<TextView?>(R.id.moneyTv)?.let {
            // Inserts the gold value into the answer_lottery_money string resource, which is then
            // parsed as HTML so its markup is applied.
            val msg = context.getString(R.string.answer_lottery_money, dataBean.gold.toString())
            it.text = Html.fromHtml(
                msg,
                Html.FROM_HTML_MODE_COMPACT
            )
        }

    }

    /**
     * Both registered views trigger the same callback. Any click that reaches here closes the
     * dialog, even one from an id not listed.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.submitTv -> {
                callback.invoke()
            }

            R.id.closeIv -> {
                callback.invoke()
            }
        }
        dismiss()
    }


}
