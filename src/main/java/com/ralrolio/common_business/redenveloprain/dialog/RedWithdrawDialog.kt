/*
 * Centered popup that shows a withdraw prompt and reports the user's choice through callback: 0
 * for cancel, 1 for confirm, and dismisses itself after either.
 */
package com.ralrolio.common_business.redenveloprain.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import com.ralrolio.common_business.R
import com.ralrolio.common_business.databinding.DialogRedWithdrawBinding
import com.lxj.xpopup.core.CenterPopupView
import unnamed.throttleClick

/**
 * 提现弹框
 */
@SuppressLint("ViewConstructor")
class RedWithdrawDialog(
    activity: Activity, private val withdrawType: Int, private val callback: (Int) -> Unit
) : CenterPopupView(
    activity
) {

    /**
     * Null until onCreate binds the inflated content view, so it is not usable before the popup is
     * created.
     */
    var binding: DialogRedWithdrawBinding? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_red_withdraw

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // Binds the view already inflated from getImplLayoutId, so the layout must be a
        // data-binding layout.
        binding = DataBindingUtil.bind<DialogRedWithdrawBinding>(contentView)
        binding?.run {
            // 2 shows the Alipay icon, anything else the WeChat icon
            payTypeTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (withdrawType == 2) R.mipmap.red_zfb_small else R.mipmap.icon_wx,
                0,
                0,
                0
            )
            cancelTv.setOnClickListener {
                // The callback runs before dismiss, so the caller acts while the popup is still
                // showing.
                callback(0)
                dismiss()
            }
            // throttleClick is given 500L for the confirm button, while cancel uses a plain
            // listener.
            ensureTv.throttleClick(500L) {
                callback(1)
                dismiss()
            }
        }
    }

}
