/*
 * Sends the redReward request with the given kind ("new" by default). Success goes to the
 * ResultCallback as the body with size 1, and any failure as a fixed message with code 1.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.reward.RedRewardResultBean
import unnamed.RequestCallback
import unnamed.RequestRepository
import unnamed.ResultCallback

/** Claims a red packet from the backend: the new-user one, or the daily sign reward. */
class RedRewardModel(private val callback: ResultCallback<RedRewardResultBean?>, private val kind: String = "new") {
    fun request(userId: String) = RequestRepository().redReward(userId, kind,
        RequestCallback({ callback.onSuccess(it, 1) }, { callback.onError("领取失败", 1) }))
}
