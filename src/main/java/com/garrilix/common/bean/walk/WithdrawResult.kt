package com.garrilix.common.bean.walk

/** A finished withdrawal as the success popup shows it; payType 2 = Alipay, else WeChat. */
class WithdrawResult(
    val money: String? = null,
    val payType: Int = 0,
    val withdraw_tips1: String? = null,
    val withdraw_tips2: String? = null,
    /** A big withdrawal: the button opens customer service ([waiter_url]) with [detx_btn_text]. */
    val isIs_big: Boolean = false,
    val waiter_url: String? = null,
    val detx_btn_text: String? = null,
    val isShowCalendarRemind: Boolean = false,
)
