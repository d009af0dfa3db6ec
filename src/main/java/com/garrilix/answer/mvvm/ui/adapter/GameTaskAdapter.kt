/*
 * Fills each task row with its title and reward, and a button label chosen by status.
 */
package com.garrilix.answer.mvvm.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.qcjb.GameTaskBean

/** The game tasks: title with reward, and a button by status (0 go, 1 claim, 2 claimed). */
class GameTaskAdapter :
    BaseQuickAdapter<GameTaskBean.Result.TaskItemBean, BaseViewHolder>(R.layout.item_game_task) {
    override fun convert(holder: BaseViewHolder, item: GameTaskBean.Result.TaskItemBean) {
        holder.setText(R.id.tvTaskTitle, "${item.title}  +${item.red}元")
        // Example: status 0 shows 去完成, 1 shows 领取, and any other value, unexpected ones included,
        // shows 已领取.
        holder.setText(R.id.stv_btn, when (item.status) {
            0 -> "去完成"
            1 -> "领取"
            else -> "已领取"
        })
    }
}
