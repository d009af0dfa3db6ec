/*
 * Shows a popup after a withdrawal succeeds, using fields of WithdrawResult for the icon, texts,
 * amount and button. For large withdrawals the close icon is hidden and the button opens a
 * customer-service web page. Otherwise the button may first set a calendar reminder and relabel
 * itself, and a second tap closes the popup. Every close path that goes through callback passes 0.
 */
package com.garrilix.walk.dialogk

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.qcjb.BottomADParam
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.walk.R
import com.garrilix.walk.utils.CalendarRemindHelper

import unnamed.ChatHelper

@SuppressLint("ViewConstructor")
class KNewTxSuccessDialog(
    private val activity: Activity,
    private val dataBean: WithdrawResult,
    private val callback: (Int) -> Unit
) : BaseCenterPopup(activity) {

    /**
     * Tracks whether the reminder is already on. It is overwritten from CalendarRemindHelper in
     * onCreate, so a value given to setChecked before then does not last.
     */
    private var checked: Boolean = false

    private fun showAd() {
        // No ad is loaded when ads are hidden app-wide or the layout has no ad container.
        if (AppConfig.app.isAdHidden()) {
            return
        }
        val adContainer = findViewById<FrameLayout>(R.id.adContainerFly)
        if (adContainer != null) {
            loadAd(adContainer, BottomADParam(true, "提现成功弹窗", ""))
        }
    }

    private fun onCloseClicked(view: View) {
        callback(0)
        dismiss()
    }

    private fun onSubmitClicked(tvBtn: TextView, view: View) {
        // Large withdrawals open WebViewActivity with Url, Task and Title extras and dismiss
        // without calling callback.
        if (dataBean.isIs_big) {
            ChatHelper.prepare()
            val intent = Intent(activity, WebViewActivity::class.java)
            val bundle = Bundle()
            bundle.putString("Url", dataBean.waiter_url)
            bundle.putString("Task", "Login")
            bundle.putString("Title", "客服反馈")
            intent.putExtras(bundle)
            activity.startActivity(intent)
            dismiss()
        } else {
            // The first tap turns the reminder on and changes the label while keeping the dialog
            // open. Any later tap, or a tap when the reminder is already on or not offered, calls
            // callback(0) and closes.
            if (!checked && dataBean.isShowCalendarRemind) {
                CalendarRemindHelper().setRemind(39321, activity, null, true)
                checked = true
                tvBtn.text = "继续赚钱"
            } else {
                callback(0)
                dismiss()
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_tx_success_new_k
    }

    fun setChecked(checked: Boolean) {
        this.checked = checked
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        showAd()
        checked = CalendarRemindHelper.isRemindOn(activity)
        findViewById<ImageView>(R.id.topIv)?.run {
            // A payType of 2 shows the Alipay icon. Any other value shows the WeChat icon.
            if (dataBean.payType == 2) {
                setImageResource(R.mipmap.tx_icon_zfb_blue)
            } else {
                setImageResource(R.mipmap.dialog_icon_wechat_top)
            }
        }
        findViewById<TextView>(R.id.titleTv)?.text = dataBean.withdraw_tips1
        findViewById<TextView>(R.id.desTv)?.text = dataBean.withdraw_tips2
        findViewById<TextView>(R.id.moneyTv)?.text = "+" + dataBean.money
        findViewById<TextView>(R.id.submitBtnTv)?.run {
            // The label follows the same order as onSubmitClicked: a large withdrawal first, then
            // an offered reminder that is still off.
            text = when {
                dataBean.isIs_big -> dataBean.detx_btn_text
                !checked && dataBean.isShowCalendarRemind -> "提醒我明日签到"
                else -> "继续赚钱"
            }
            setOnClickListener {
                onSubmitClicked(this, it)
            }
        }
        findViewById<ImageView>(R.id.close_btn)?.run {
            // Hidden for large withdrawals, which leaves the submit button as the way out.
            visibility = if (dataBean.isIs_big) View.GONE else View.VISIBLE
            setOnClickListener {
                onCloseClicked(it)
            }
        }
    }
}
