/*
 * Shows a centered popup where the user picks one of two withdrawal methods, and reports the
 * choice through onResult. onCreate binds the layout, shows the minimum amount from app config,
 * pre-selects the second option and wires the clicks. The two option handlers switch payType and
 * the visuals together. Confirm or close dismisses the popup, then passes 2, 1 or 0 to the caller.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawSelectPayTypeBinding
import com.lxj.xpopup.core.CenterPopupView
import unnamed.AppConfigManager

/**
 * 选择提现方式弹窗
 */
@SuppressLint("ViewConstructor")
 class WithdrawSelectPayTypeDialog(
  activity: Activity, d: Double, private val onResult: (Int) -> Unit
) : CenterPopupView(activity) {

  //1 微信 2 支付宝
    var payType: Int = 2

    /**
     * Keeps payType, the selected states and the check marks in step. onSecondOptionClick mirrors
     * it, so a change here needs the same change there.
     */
    private fun onFirstOptionClick(mBinding: DialogWithdrawSelectPayTypeBinding, view: View) {
        payType = 1
        mBinding.firstOption.isSelected = true
        mBinding.secondOption.isSelected = false
        mBinding.firstCheck.visibility = View.VISIBLE
        mBinding.secondCheck.visibility = View.GONE
    }

    /**
     * Maps payType to the callback code: 2 stays 2, and any other value is reported as 1. dismiss
     * runs first, so the popup is already closing when the caller acts.
     */
    private fun onConfirmClick(view: View) {
        if (payType == 2)
        {
            dismiss()
            onResult.invoke(2)
        }
        else
        {
            dismiss()
            onResult.invoke(1)
        }
    }

    private fun onSecondOptionClick(mBinding: DialogWithdrawSelectPayTypeBinding, view: View) {
        payType = 2
        mBinding.secondOption.isSelected = true
        mBinding.firstOption.isSelected = false
        mBinding.secondCheck.visibility = View.VISIBLE
        mBinding.firstCheck.visibility = View.GONE
    }

    /**
     * Close reports 0, which the caller can tell apart from both confirm codes.
     */
    private fun onCloseClick(view: View) {
        dismiss()
        onResult.invoke(0)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_select_pay_type
    }



    override fun onDestroy() {
        super.onDestroy()
        Log.e("devuser","onDestroy---")
    }

    override fun onDismiss() {
        super.onDismiss()
        Log.e("devuser","onDismiss---")
    }

    override fun onCreate() {
        super.onCreate()
        val mBinding = DataBindingUtil.bind<DialogWithdrawSelectPayTypeBinding>(contentView)

        if (mBinding != null)
        {
            // Falls back to 0.1 when the config value does not parse as a number. For example,
            // "0.3" shows 最低0.3元, while "abc" shows 最低0.1元.
            val money = AppConfigManager.mAppConfigBean.wx_smallest_money.toFloatOrNull() ?:  0.1f
            mBinding.minMoneyText.text = "最低${money}元"
            mBinding.closeButton.setOnClickListener { onCloseClick(it) }



            //先让第二个被选中
            mBinding.firstOption.isSelected = true
            mBinding.secondOption.isSelected = true

            //调用一次第二个的点击事件
            mBinding.firstOption.isSelected = false
            // Together with the lines above, this leaves only the second option selected with its
            // check visible, which matches the default payType of 2. firstCheck keeps the
            // visibility set in the layout.
            mBinding.secondCheck.visibility = View.VISIBLE


            mBinding.firstOption.setOnClickListener {
                onFirstOptionClick(mBinding,it)
            }
            mBinding.secondOption.setOnClickListener {
                onSecondOptionClick(mBinding,it)
            }

            mBinding.confirmButton.setOnClickListener {
                onConfirmClick(it)
            }

        }
    }


    public fun setChecked(isWechat: Boolean)
    {

    }
}
