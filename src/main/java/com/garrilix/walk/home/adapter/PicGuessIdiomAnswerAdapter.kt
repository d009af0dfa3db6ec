/*
 * Binds each pool cell's word, hides it once needRemove is set, and dims it to 30% opacity once it
 * is no longer selectable.
 */
package com.garrilix.walk.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.walk.R
import com.garrilix.walk.home.model.IdiomCell

/** The pool of characters: a used cell is greyed, a removed interference cell is hidden. */
class PicGuessIdiomAnswerAdapter : BaseQuickAdapter<IdiomCell, BaseViewHolder>(R.layout.item_pic_guess_idiom_answer) {
    override fun convert(holder: BaseViewHolder, item: IdiomCell) {
        // setVisible keeps a hidden cell's space, so the pool grid does not shift when a cell is
        // removed.
        holder.setText(R.id.tvWord, item.word).setVisible(R.id.tvWord, !item.needRemove)
        holder.getView<android.view.View>(R.id.tvWord).alpha = if (item.selectable) 1f else 0.3f
    }
}
