/*
 * Fills each recommended charge animation cell by handing the item's url to ImageLoader, which
 * loads it into the cell's RoundedImageView using that view's context. No other field of the item
 * is bound.
 */
package com.garrilix.ylcd.ui.fragment.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.widget.RoundedImageView
import com.garrilix.ylcd.R
import com.garrilix.ylcd.common.bean.ChargeGifAnimResult

import unnamed.ImageLoader

class TooLHomeAnimAdapter :
    BaseQuickAdapter<ChargeGifAnimResult.ChargeGifAnim, BaseViewHolder>(R.layout.item_adapter_charge_anim_recommend) {

    override fun convert(helper: BaseViewHolder, item: ChargeGifAnimResult.ChargeGifAnim) {
        val ivImg = helper.getView<RoundedImageView>(R.id.ivImg)
        ImageLoader.instance.loadImage(ivImg.context, item.url, ivImg)
    }


}
