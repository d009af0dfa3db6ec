package com.garrilix.common.bean.ccy

/** A level-pass cash red packet: the balance after it, its message and its amount. */
class RedPackageBean(var balance: Any? = null, var red_msg: String? = null, var gold: Any = 0)
