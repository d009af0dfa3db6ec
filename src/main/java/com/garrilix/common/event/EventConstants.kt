/*
 * Ad and screen position numbers that the wallet flow passes around as shared constants.
 */
package com.garrilix.common.event

object EventConstants {
    /** The wallet screen, as the WeChat bind state and the SMS check carry it. */
    const val POSITION = 10

    /** The ad position of the reward ad before a wallet withdrawal. */
    const val USER_WALLET_WITHDRAW = 1014
}
