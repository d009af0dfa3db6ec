/*
 * Shows a popup that a touch outside cannot close. Its close view dismisses it, and its claim view
 * sends a "sign" red reward request for the current user. On success a non-null result goes to
 * onReward before dismissing; on error the message is toasted and the popup dismisses. Every
 * dismissal ends in onClose, so onClose follows onReward after a successful claim.
 */
package com.garrilix.walk.reward.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.bean.reward.RedRewardResultBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.walk.R
import com.garrilix.walk.home.model.RedRewardModel
import com.lxj.xpopup.XPopup
import unnamed.ResultCallback
import unnamed.UserManager

/** The sign reward popup: claim asks the backend for today's sign reward; any dismissal calls onClose. */
@SuppressLint("ViewConstructor")
class GoldRedDialog(
    activity: Activity,
    private val onClose: () -> Unit,
    private val onReward: (RedRewardResultBean) -> Unit
) : BaseCenterPopupView(activity) {
    override fun getImplLayoutId() = R.layout.dialog_gold_red

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.gold_red_close).setOnClickListener { dismiss() }
        findViewById<View>(R.id.gold_red_claim).setOnClickListener {
            RedRewardModel(object : ResultCallback<RedRewardResultBean?> {
                override fun onError(errMsg: String, errCode: Int) {
                    ToastHelper.show(errMsg)
                    dismiss()
                }

                override fun onSuccess(data: RedRewardResultBean?, dataSize: Int) {
                    // A null body still dismisses, with no reward passed on.
                    data?.let(onReward)
                    dismiss()
                }
            }, "sign").request(UserManager.getInstance().userId)
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        onClose()
    }

    companion object {
        fun show(activity: Activity, onClose: () -> Unit, onReward: (RedRewardResultBean) -> Unit) {
            XPopup.Builder(activity).dismissOnTouchOutside(false).asCustom(GoldRedDialog(activity, onClose, onReward)).show()
        }
    }
}
