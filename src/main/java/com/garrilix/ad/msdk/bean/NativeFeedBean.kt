package com.garrilix.ad.msdk.bean

/**
 * Describe:用于模板feed广告位回传的数据bean
 */
data class NativeFeedBean(
    val isDialog: Boolean = true, //是否是弹窗
    val module_type: String, //获取到的module_type
    val did: String = "", //did
    val isRemoveView: Boolean? = true //在回调是否移除view,在回调的时候可能不需要移除view，这时候需要传入false(默认移除)
)
