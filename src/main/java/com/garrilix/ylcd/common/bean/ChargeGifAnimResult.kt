/*
 * Holds a list of charge GIF animations, each pairing an id with a url.
 */
package com.garrilix.ylcd.common.bean

data class ChargeGifAnimResult(
    val list: List<ChargeGifAnim>
) {
    data class ChargeGifAnim(
        val id: Int,
        val url: String
    )
}
