/*
 * Binds one day group of charge records per root row: the row's nested list gets a fresh
 * BatteryRecordTimeAdapter filled with the pair's record list, and the pair's String is not read
 * here. A TimeLineDecorator built from the header drawable draws the timeline beside the records.
 */
package com.garrilix.ylcd.ui.fragment.adapter

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.mvvm.ext.init
import com.garrilix.ylcd.R
import com.garrilix.ylcd.common.bean.ChargeRecordBean
import com.garrilix.ylcd.databinding.ItemRecordRootBinding
import com.garrilix.ylcd.ui.widget.TimeLineDecorator

class BatteryRecordRootAdapter : BaseQuickAdapter<Pair<String, List<ChargeRecordBean>>,
        BaseDataBindingHolder<ItemRecordRootBinding>>(R.layout.item_record_root) {

    override fun convert(
        holder: BaseDataBindingHolder<ItemRecordRootBinding>,
        item: Pair<String, List<ChargeRecordBean>>,
    ) {
        holder.dataBinding?.apply {
            val adapter = BatteryRecordTimeAdapter()
            rvData.init(LinearLayoutManager(context), adapter)
            // mutate gives this drawable its own state, so a change made to it does not reach
            // other drawables loaded from the same resource.
            val header = rvData.context.resources.getDrawable(R.drawable.header).mutate()

            // Recycled rows keep their decorations, so without this check each rebind would stack
            // another timeline.
            if (rvData.itemDecorationCount == 0) rvData.addItemDecoration(TimeLineDecorator(header))
            adapter.setList(item.second)
        }
    }

}
