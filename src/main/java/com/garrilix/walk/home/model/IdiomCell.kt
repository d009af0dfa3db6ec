package com.garrilix.walk.home.model

/** One character cell of the idiom game: an answer slot (selectState 0 empty, 1 cursor, 2 right,
 *  3 wrong) or a pool cell (selectable until used, needRemove once taken out as interference). */
class IdiomCell(
    var word: String = "",
    var selectState: Int = 0,
    var selectable: Boolean = true,
    var needRemove: Boolean = false,
)
