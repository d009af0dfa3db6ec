/*
 * Fills each withdraw rule row with its amount and title, and a button label chosen by
 * withdraw_status.
 */
package com.garrilix.answer.mvvm.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean

/** The wallet's withdraw rows: amount and a button by withdraw_status (1 play on, 2 withdraw). */
class WithdrawTaskAdapter :
    BaseQuickAdapter<AnswerWithdrawBean.Result.Rule_list, BaseViewHolder>(R.layout.item_withdraw_task) {
    override fun convert(holder: BaseViewHolder, item: AnswerWithdrawBean.Result.Rule_list) {
        // A null title becomes an empty string, leaving the amount followed by two spaces.
        holder.setText(R.id.tvRuleMoney, "${item.money}元  ${item.title ?: ""}")
        // Example: withdraw_status 1 shows 去闯关, 2 shows 提现, and anything else, 0 included, shows
        // 已提现.
        holder.setText(R.id.stv_status_btn, when (item.withdraw_status) {
            1 -> "去闯关"
            2 -> "提现"
            else -> "已提现"
        })
    }
}
