/*
 * Wraps the earn home's backend calls for config, user info and the charge reward. Charge state
 * lives in one companion LiveData shared by every presenter and read by ChargeState.
 * claimChargeGold zeroes the count before claiming and adds it back if the claim fails.
 */
package com.garrilix.walk.home.presenter

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import unnamed.AppConfig
import unnamed.GoldRewardListener
import unnamed.RequestCallback
import unnamed.RequestRepository
import unnamed.UserManager

/**
 * Today's charge reward: the gold counted so far ([reward_gold], not yet claimed), the gold per tick
 * and the tick interval in seconds, and the gold left under today's cap.
 */
class ChargeRewardBean(
    var reward_gold: Int = 0,
    var every_reward_gold: Int = 0,
    var remain_reward_gold: Int = 0,
    var every_reward_time: Int = 0
)

/** Loads the earn home's data from the backend and claims its charge gold. */
class HomePresenter(private val onUserInfo: (NewHomeMainUserInfo) -> Unit) {
    var goldRewardListener: GoldRewardListener? = null
    private val repository = RequestRepository()
    /**
     * Read on each call, so every request uses whichever user is current at that moment.
     */
    private val uid get() = UserManager.getInstance().userId

    /** Loads the app config with the user's data, then runs [then]. */
    fun loadConfig(then: () -> Unit) = repository.getAppConfig(uid, RequestCallback({
        // A null config keeps the old one and still runs then; on an error, then is never called.
        if (it != null) AppConfig.mAppConfigBean = it
        then()
    }, {}))

    fun loadUserInfo() = repository.getHomeInfo(uid, RequestCallback({ it?.let(onUserInfo) }, {}))

    /** Tells the backend the gold counted while charging; its answer is capped by today's limit. */
    fun refreshChargeReward() = repository.chargeReward(uid, chargeRewardLiveData.value?.reward_gold ?: 0,
        RequestCallback({ chargeRewardLiveData.value = it }, {}))

    /** Claims the counted charge gold (handed in once, even on a second tap) and tells the listener. */
    fun claimChargeGold() {
        // Zeroing the count before the request makes a second tap send 0: with 30 counted, the
        // first tap claims 30 and the second claims 0.
        val counted = chargeRewardLiveData.value
        val gold = counted?.reward_gold ?: 0
        counted?.reward_gold = 0
        repository.claimChargeGold(uid, gold, RequestCallback({ bean ->
            refreshChargeReward()
            if (bean != null) goldRewardListener?.onGoldRewardSuccess(bean, "+${bean.gold}")
        }, {
            // On failure the claimed amount is added back, so it can be claimed again.
            counted?.let { it.reward_gold += gold }
            goldRewardListener?.onError("领取失败")
        }))
    }

    companion object {
        val chargeRewardLiveData = MutableLiveData<ChargeRewardBean?>()
        val chargeState = ChargeState
    }
}

/** Whether counted charge gold waits to be claimed, and how much more today's cap allows. */
object ChargeState {
    /**
     * True only while counted gold above zero waits to be claimed; false when no state has loaded.
     */
    fun isRewardAvailable() = (HomePresenter.chargeRewardLiveData.value?.reward_gold ?: 0) > 0

    /**
     * The cap left after the counted gold: 200 remaining with 30 counted gives 170, and 0 when
     * there is no state.
     */
    fun remainingCount() = HomePresenter.chargeRewardLiveData.value?.let { it.remain_reward_gold - it.reward_gold } ?: 0
}
