/*
 * RewardVideoRequest carries the ad type, slot, task id, did and listener. RewardVideoCallback
 * reads all of them when the ad presenter calls success() and then claims the reward through
 * adReward for the current user. setParams and setListener must run before success() fires.
 */
package unnamed

import android.app.Activity
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.event.TaskDoneEvent
import com.garrilix.common.event.WithdrawEvent
import org.greenrobot.eventbus.EventBus

/** A reward-video request: its ad type and slot, and the listener told of the reward. */
class RewardVideoRequest(val activity: Activity, val type: Int) {
    var position = 0
        private set
    var taskId = ""
        private set
    var did = ""
        private set
    var rewardListener: RewardVideoListener? = null
        private set

    /**
     * A null task id or did becomes an empty string, which post still sends, so the reward request
     * always carries both fields.
     */
    fun setParams(position: Int, taskId: String?, did: String?) {
        this.position = position
        this.taskId = taskId ?: ""
        this.did = did ?: ""
    }

    fun setListener(listener: RewardVideoListener?) {
        rewardListener = listener
    }

    /** The wallet's name for [setListener]. */
    fun setCallback(listener: RewardVideoListener?) = setListener(listener)

    fun getModuleType(): String = type.toString()
}

/** When the reward video has been watched, asks the backend for the reward of [request]; once it is
 *  granted, tells the listener and posts the slot's TaskDoneEvent and WithdrawEvent. */
class RewardVideoCallback(private val request: RewardVideoRequest) : BestInterFullRewardAdPresenter.SuccessCallback {
    override fun success() {
        // The listener is read once before the request, so a listener set while the reward call is
        // in flight is not the one told.
        val listener = request.rewardListener
        RequestRepository().adReward(UserManager.getInstance().userId, request.type, request.position, request.taskId, request.did,
            RequestCallback<GoldBean>({ bean ->
                if (bean == null) {
                    // A code-0 answer without data counts as a failure. Only a non-null reward
                    // reaches onSuccess, and the two events are posted after the listener has
                    // heard.
                    listener?.onFail(METHOD)
                } else {
                    listener?.onSuccess(bean, METHOD)
                    EventBus.getDefault().post(TaskDoneEvent(request.position, request.taskId))
                    EventBus.getDefault().post(WithdrawEvent(request.position))
                }
            }, { listener?.onFail(METHOD) }))
    }

    companion object {
        const val METHOD = "ad/reward"
    }
}

