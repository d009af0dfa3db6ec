package com.garrilix.common.bean

/** A gold reward from the backend: the gold granted and the user's new total. */
class GoldBean(var gold: Int = 0, var total: Int = 0)
