/*
 * Task list of the answer game: loadTasks and redeemTask send requests for the current user and
 * put each reply into a LiveData the screen observes. The uid getter reads the user id on each
 * call, so requests follow the logged-in user. This class never fills taskMap; it only holds it.
 */
package com.garrilix.answer.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.bean.qcjb.GameTaskResultBean
import com.garrilix.common.network.Resource
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.RequestCallback
import unnamed.RequestRepository
import unnamed.UserManager

/** The answer game's task list: the tasks of a tab and the reward of a claimed one. */
class AnswerHomeViewModel : BaseViewModel() {
    private val repository = RequestRepository()
    private val uid get() = UserManager.getInstance().userId

    val taskResult = MutableLiveData<Resource<GameTaskBean.Result>>()

    /** A claimed task's reward; null when the claim failed. */
    val redeemResult = MutableLiveData<GameTaskResultBean.Result?>()

    /** The last list of each tab type. */
    val taskMap = HashMap<Int?, MutableList<GameTaskBean.Result.TaskItemBean>?>()

    fun loadTasks(type: String) = repository.getGameTasks(uid, type, RequestCallback({
        // A null reply and an empty list both give empty; a failure gives an error with no data.
        taskResult.value = if (it?.taskList.isNullOrEmpty()) Resource.empty(it) else Resource.success(it)
    }, { taskResult.value = Resource.error("加载失败", null) }))

    fun redeemTask(id: String) = repository.redeemTask(uid, id,
        RequestCallback({ redeemResult.value = it }, { redeemResult.value = null }))
}
