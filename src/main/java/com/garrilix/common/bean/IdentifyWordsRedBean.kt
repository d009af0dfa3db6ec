package com.garrilix.common.bean

/** A reward of the idiom game: the exp and money gained, and the user's level and money after it. */
class IdentifyWordsRedBean(
    var exp: Int? = null, var red: Any = "", var money: String? = null,
    var current_level: Int? = null, var current_level_exp: Int? = null, var next_level_exp: Int? = null,
)
