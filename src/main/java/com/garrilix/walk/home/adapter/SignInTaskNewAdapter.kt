/*
 * Binds each sign-in day with its gold and a day label, using one layout for both item types; type
 * 1 differs only by a highlighted gold background.
 */
package com.garrilix.walk.home.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.walk.SignInDataHomeBean.DailyGold
import com.garrilix.walk.R

/** The week's sign-in days: each day's gold; days before today are done, the last (type 1) is the big day. */
class SignInTaskNewAdapter : BaseMultiItemQuickAdapter<DailyGold, BaseViewHolder>() {
    init {
        addItemType(0, R.layout.item_sign_in_task_new)
        addItemType(1, R.layout.item_sign_in_task_new)
    }

    override fun convert(holder: BaseViewHolder, item: DailyGold) {
        holder.setText(R.id.goldTv, "+${item.gold}")
            .setText(R.id.dayTv, if (item.day == item.today) "今天" else "第${item.day}天")
            .setBackgroundColor(R.id.goldTv, if (item.itemType == 1) 0xFFFFE08A.toInt() else 0)
        // Days before today are dimmed to half opacity, while today and later days stay opaque.
        // The day equal to today gets its own label instead of its number.
        holder.itemView.alpha = if (item.day < item.today) 0.5f else 1f
    }

    fun submitList(list: List<DailyGold>) = setList(list)
}
