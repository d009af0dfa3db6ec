/*
 * Binds each answer slot's word and takes its background from a four-entry colour table indexed by
 * selectState.
 */
package com.garrilix.walk.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.walk.R
import com.garrilix.walk.home.model.IdiomCell

/** The four answer slots, coloured by selectState: empty, cursor, right, wrong. */
class PicGuessIdiomAdapter : BaseQuickAdapter<IdiomCell, BaseViewHolder>(R.layout.item_pic_guess_idiom) {
    override fun convert(holder: BaseViewHolder, item: IdiomCell) {
        // selectState must stay within 0 to 3; any other value is outside the table and throws
        // when the row binds.
        holder.setText(R.id.tvWord, item.word).setBackgroundColor(R.id.tvWord, COLORS[item.selectState])
    }

    private companion object {
        val COLORS = intArrayOf(0xFFFFFFFF.toInt(), 0xFFFFE082.toInt(), 0xFF81C784.toInt(), 0xFFE57373.toInt())
    }
}
