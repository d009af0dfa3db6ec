package com.garrilix.common.bean

/** The target ("1元") withdraw's result: the money paid to Alipay. */
class TargetWithdrawResultBean(val money: String? = null)
