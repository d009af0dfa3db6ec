/*
 * Shows a centred popup whose title, subtitle and buttons are set from an AnswerBackBean.Outres,
 * and reports the user's choice through a string callback before closing. onCreate fills the views
 * and, when p is 5, reads an "mm:ss" time out of the title and hands it to startCountDown. That
 * method keeps one CountDownTimer in countDownTimer, rewriting the title each second. onDismiss
 * cancels and clears the timer. Each click handler may invoke the callback and always ends with
 * dismiss().
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.qcjb.AnswerBackBean
import com.garrilix.common.utils.TimeFormatter
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.Tracker

@SuppressLint("ViewConstructor")
class AnswerBackDialog(
    val activity: Activity,
    val dataBean: AnswerBackBean.Outres,
    private val callback: (type: String) -> Unit
) :
    BaseCenterPopupView(activity) {

    /**
     * Holds the one running countdown; it is null before startCountDown runs and again after
     * onDismiss.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_answer_back
    }

    private fun startCountDown(
        timeText: String,
        seconds: Int,
        title: String,
        titleTv: TextView?
    ) {
        // Only one timer may run per dialog; onDismiss sets the field back to null, so a later
        // call can start a new one.
        if (countDownTimer != null) {
            return
        }
        // Runs for seconds × 1000 ms and ticks every 1000 ms, so 90 seconds gives a 90000 ms
        // timer. Each tick swaps the original timeText inside the full title, so every update
        // starts from the unchanged string.
        countDownTimer = object : CountDownTimer(seconds.times(1000L), 1000) {
            override fun onFinish() {
                // When time runs out, the time slot reads a fixed "00:00".
                titleTv?.text = Html.fromHtml(
                    title.replace(timeText, "00:00"),
                    Html.FROM_HTML_MODE_COMPACT
                )

            }

            // millisUntilFinished is the remaining milliseconds; integer division drops the
            // fraction, so 89400 ms is shown as 89 seconds.
            override fun onTick(millisUntilFinished: Long) {
                titleTv?.text = Html.fromHtml(
                    title.replace(timeText, TimeFormatter.format(millisUntilFinished / 1000)),
                    Html.FROM_HTML_MODE_COMPACT
                )
            }
        }
        countDownTimer?.start()
    }

    /**
     * Cancelling stops ticks from writing to the title after the popup has closed, and nulling
     * lets the guard in startCountDown pass again.
     */
    override fun onDismiss() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDismiss()
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView?>(R.id.closeIv)?.setOnClickListener {
            onCloseClick(it)
        }
        val tipObj = dataBean.tip_obj
        // With an empty or null title the whole block is skipped, and the title view keeps
        // whatever the layout gives it.
        if (!tipObj.title_msg.isNullOrEmpty()) {
            val titleTv = findViewById<TextView?>(R.id.titleTv)
            if (dataBean.p == 5) {
                try {
                    // The title holds a "mm:ss" countdown; parse it into seconds
                    val titleMsgT = tipObj.title_msg
                    if (titleMsgT != null) {
                        val colonIndex = titleMsgT.indexOf(":")
                        // Takes the five characters around the first colon. For "Wait 01:30 left"
                        // the colon is at 7, so indexes 5 to 10 give "01:30", which parses to 1 ×
                        // 60 + 30 = 90 seconds. If there is no colon, indexOf returns -1 and
                        // substring throws.
                        val timeText = titleMsgT.substring(colonIndex - 2, colonIndex + 3)
                        val timeList = timeText.split(":")
                        val seconds =
                            if (timeList.size > 1) timeList[0].toInt().times(60)
                                .plus(timeList[1].toInt()) else timeList[0].toInt()
                        startCountDown(timeText, seconds, titleMsgT, titleTv)
                    }

                } catch (e: Exception) {
                    // Any parsing failure, such as a missing colon or non-digit text, falls back
                    // to showing the title without a countdown.
                    titleTv?.text = Html.fromHtml(
                        tipObj.title_msg,
                        Html.FROM_HTML_MODE_COMPACT
                    )
                }
            } else {
                titleTv?.text = Html.fromHtml(
                    tipObj.title_msg,
                    Html.FROM_HTML_MODE_COMPACT
                )
            }
        }
        val desTv = findViewById<TextView>(R.id.desTv)
        if (tipObj.title_msg_sub.isNullOrEmpty()) {
            desTv.gone()
        } else {
            desTv.visible()
            desTv.text = Html.fromHtml(
                tipObj.title_msg_sub,
                Html.FROM_HTML_MODE_COMPACT
            )
        }

        val cancelBtnIv = findViewById<ImageView>(R.id.cancelBtnIv)
        val submitBtnIv = findViewById<ImageView>(R.id.submitBtnIv)
        val notifyIv = findViewById<ImageView>(R.id.openNotifyIv)

        val cancelTv = findViewById<TextView>(R.id.cancelBtnTv)
        cancelTv.setOnClickListener {
            onCancelTextClick(it)
        }
        cancelBtnIv.setOnClickListener {
            onCancelIconClick(it)
        }
        submitBtnIv.setOnClickListener {
            onSubmitClick(it)
        }
        notifyIv.setOnClickListener {
            onNotifyClick(it)
        }
        // Only p 5 swaps the two image buttons for the notify icon and cancel text. The other
        // cases show the image buttons and differ only in the submit image, and 0, 1 and any other
        // value get the same layout.
        when (dataBean.p) {
            2 -> {
                submitBtnIv.setImageResource(R.mipmap.al_btn_qcj)
                cancelBtnIv.visible()
                submitBtnIv.visible()
                notifyIv.gone()
                cancelTv.gone()
            }

            3 -> {
                submitBtnIv.setImageResource(R.mipmap.al_btn_ksp)
                cancelBtnIv.visible()
                submitBtnIv.visible()
                notifyIv.gone()
                cancelTv.gone()
            }

            4 -> {
                submitBtnIv.setImageResource(R.mipmap.al_btn_qqd)
                cancelBtnIv.visible()
                submitBtnIv.visible()
                notifyIv.gone()
                cancelTv.gone()
            }

            5 -> {
                cancelBtnIv.gone()
                submitBtnIv.gone()
                notifyIv.visible()
                cancelTv.visible()
            }

            0,1 -> {
                submitBtnIv.setImageResource(R.mipmap.al_btn_jxcg)
                cancelBtnIv.visible()
                submitBtnIv.visible()
                notifyIv.gone()
                cancelTv.gone()
            }
            else -> {
                submitBtnIv.setImageResource(R.mipmap.al_btn_jxcg)
                cancelBtnIv.visible()
                submitBtnIv.visible()
                notifyIv.gone()
                cancelTv.gone()
            }
        }

    }

    /**
     * The callback fires only for p 2, 3 or 4. Any other value just logs the tracking event and
     * closes.
     */
    private fun onSubmitClick(view: View) {
        when (dataBean.p) {
            2 -> callback.invoke("qcj")
            3 -> callback.invoke("ksp")
            4 -> callback.invoke("qqd")
        }
        Tracker.getInstance().onEvent(
            AppConfig.source,
            "cganswer_continue_click",
        )
        dismiss()
    }

    /**
     * Closing with the top icon reports nothing to the caller, unlike the two cancel paths, which
     * send "finish".
     */
    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onCancelIconClick(view: View) {
        callback.invoke("finish")
        dismiss()
    }

    /**
     * "txw" is sent only for p 5, the only case where this icon is shown. The dialog closes either
     * way.
     */
    private fun onNotifyClick(view: View) {
        if (dataBean.p == 5) {
            callback.invoke("txw")
        }
        dismiss()
    }

    private fun onCancelTextClick(view: View) {
        callback.invoke("finish")
        dismiss()
    }
}
