/*
 * Shows one charge record per row inside a day group. The first row also carries a date tag,
 * showing the word for today or the yyyy/MM/dd date, and every row shows the start time and the
 * charge duration.
 */
package com.garrilix.ylcd.ui.fragment.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.ylcd.R
import com.garrilix.ylcd.common.bean.ChargeRecordBean
import com.garrilix.ylcd.databinding.ItemRecordTimeBinding

import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

import unnamed.TimeUtil

class BatteryRecordTimeAdapter : BaseQuickAdapter<ChargeRecordBean,
        BaseDataBindingHolder<ItemRecordTimeBinding>>(R.layout.item_record_time) {

    override fun convert(holder: BaseDataBindingHolder<ItemRecordTimeBinding>, item: ChargeRecordBean) {
        // layoutPosition counts within this nested list, so 0 means the first record of the day
        // group, not of the whole history.
        var position = holder.layoutPosition
        holder.dataBinding?.apply {
           // Only the first record of a group shows the date tag
           if (position==0){
               tvRecordState.visible()
               tvRecordState.text=if (isToday(item.startChargeTime)) "今天" else TimeUtil.formatTime(item.startChargeTime,"yyyy/MM/dd")
           }else{
               tvRecordState.gone()
           }
            tvRecordStart.text="开始充电："+TimeUtil.formatTime(item.startChargeTime,"HH:mm:ss")
            // dTime is taken as milliseconds and cut to whole seconds before formatDuration, e.g.
            // 125500 becomes 125.
            var chargeTime=item.dTime.toInt()/1000
            tvRecordEnd.text="充电时长："+TimeUtil.formatDuration(chargeTime)
        }
    }


    /**
     * Both times are reduced to yyyy/MM/dd strings before comparing, so any hour of the current
     * calendar day counts as today.
     */
    fun isToday(time: Long): Boolean{
        return TimeUtil.formatTime(time,"yyyy/MM/dd") == TimeUtil.formatTime(System.currentTimeMillis(),"yyyy/MM/dd");
    }

}
