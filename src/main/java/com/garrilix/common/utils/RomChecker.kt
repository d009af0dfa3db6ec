/*
 * Compares Build.MANUFACTURER case-insensitively with each brand group, so a phone reporting
 * "redmi" counts as Xiaomi.
 */
package com.garrilix.common.utils

import android.os.Build

/** The phone's vendor, from its manufacturer. */
object RomChecker {
    private fun maker(vararg names: String) = names.any { Build.MANUFACTURER.equals(it, true) }

    fun isXiaomi() = maker("Xiaomi", "Redmi")
    fun isHuawei() = maker("HUAWEI", "HONOR")
    fun isOppo() = maker("OPPO", "realme", "OnePlus")
    fun isVivo() = maker("vivo", "iQOO")
}
