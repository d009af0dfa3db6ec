package com.garrilix.ylcd.common.bean

import com.garrilix.ylcd.common.utils.ChargeRecordUtil

class ChargeRecordBean(
    val startChargeTime: Long,
    val startBattery: Int,
    val dTime: Long,
    val dBattery: Int
) {

    /**
     * Only startChargeTime goes through ChargeRecordUtil.formatDate; dTime stays a raw number.
     */
    override fun toString(): String {
        return "ChargeRecordBean(startChargeTime=${ChargeRecordUtil.formatDate(startChargeTime)}, startBattery=$startBattery, dTime=$dTime, dBattery=$dBattery)"
    }
}
