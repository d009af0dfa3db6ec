package com.garrilix.common.bean.reward

/** A claimed red packet: the money and gold granted and the user's new gold total. */
class RedRewardResultBean(val money: String? = null, val gold: Int = 0, val total: Int = 0)
