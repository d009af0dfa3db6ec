/*
 * Callback contracts for the earn home's page: taps on a header task or on the sign entry (the
 * sign task may be null), and the success or error of a gold claim.
 */
package unnamed

import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.HomeSignTask
import com.garrilix.common.bean.walk.MainHeaderTaskBean

/** Taps of the earn home's header that its page handles. */
interface FlowTopListener {
    fun onFlowTopClick(task: MainHeaderTaskBean)
    fun onSignClick(task: HomeSignTask?)
}

/** Result of a gold claim. */
interface GoldRewardListener {
    fun onGoldRewardSuccess(bean: GoldBean, message: String)
    fun onError(errMsg: String)
}
