/*
 * Shows a full-screen popup with a dimmed backdrop and two buttons, and reports the user's choice
 * through the callback as an integer code. onCreate dims the window behind, binds the inflated
 * layout and wires both buttons. Each click dismisses the popup first and then passes 0 for close
 * or 1 for confirm.
 */
package com.ralrolio.common_business.ninelottery_zfb.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.ralrolio.common_business.R
import com.ralrolio.common_business.databinding.DialogNineLotteryCloseBinding
import com.garrilix.common.app.AppConfig
import com.garrilix.common.utils.ScreenUtils
import com.lxj.xpopup.impl.FullScreenPopupView

@SuppressLint("ViewConstructor")
class NineLotteryCloseDialog(
    activity: Activity,
    private val callback: (Int) -> Unit
) : FullScreenPopupView(activity) {

    /**
     * Null until onCreate binds the layout view, so read it with safe calls.
     */
    var binding: DialogNineLotteryCloseBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_nine_lottery_close
    }

    override fun getMaxWidth(): Int {
        //自定义窗口占用多少比例的手机宽度
        return ScreenUtils.getScreenWidth(AppConfig.dialogMaxWidth)
    }

    override fun onDismiss() {
        super.onDismiss()
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()

        // Writes the edited attributes back to the window and adds the dim flag so the 0.7
        // backdrop darkness is applied.
        dialog?.run {
            val dialogLp = window?.attributes
            dialogLp!!.dimAmount = 0.7f //调节灰色背景透明度[0-1]
            dialog?.window?.attributes = dialogLp
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        //绑定点击事件
        binding = DataBindingUtil.bind(popupImplView)
        binding?.run {
            btnClose.setOnClickListener {
                dismiss()
                // Code 0 means the user closed the popup, while the confirm button below sends 1.
                callback(0)
            }
            btnConfirm.setOnClickListener {
                dismiss()
                callback(1)
            }
        }
    }
}
