/*
 * Rounds half up, away from zero, to two decimals: "2.345" gives "2.35" and "1E3" gives "1000.00".
 */
package com.garrilix.walk.utils

import java.math.RoundingMode

object MoneyUtils {
    /** An amount with two decimals ("1.5" gives "1.50"); empty when it is not a number. */
    fun format(amount: String?): String =
        amount?.toBigDecimalOrNull()?.setScale(2, RoundingMode.HALF_UP)?.toPlainString() ?: ""
}
