/*
 * Value type holding an id, is_next, is_prev and xh_content together.
 */
package com.garrilix.ylcd.common.bean

data class ChargingStationReuslt(
    val id: Int,
    val is_next: Int,
    val is_prev: Int,
    val xh_content: String
)
