/*
 * Plain event holders for the guide and reward flows; each carries only the flags and values its
 * listener reads, with no behaviour of its own. The nested TYPE and the AdPlace value are
 * compile-time constants, so Java code and when branches can use them directly.
 */
package com.garrilix.common.event

import com.garrilix.common.bean.walk.MainHeaderTaskBean

/** The cash-red guide should show. */
class CashGuideEvent(val show: Boolean)

/** The lucky red packet ("手气红包") is ready to claim. */
class LimitSqhbEvent(val ready: Boolean, val key: String, val type: Int, val extra: String) {
    companion object {
        const val TYPE = 1
    }
}

/** The random red-packet corner was tapped with claims left. */
class RandomRedPacketEvent(val task: MainHeaderTaskBean)

/** The sign reward corner was tapped. */
class SignedRewardEvent(val show: Boolean, val auto: Boolean)

/** Gold was granted from [source]; [gold] is the amount. */
class GoldRewardEvent(val show: Boolean, val gold: String, val source: GoldSource)

enum class GoldSource { NEWER_DOUBLE_RED }

/** The home guide flow reached its task step. */
class GuideFlowEvent(val finished: Boolean, val showTask: Boolean)

class GuideStateEvent(val closed: Boolean)

class TaskGuideEvent(val show: Boolean)

/** The Alipay RTA step of the guide should run. */
class ZfbRtaEvent

/** Ad positions of the earn home. */
object AdPlace {
    const val NEW_USER_RED = 24001
}
