/*
 * Task list reply; a null or empty taskList makes AnswerHomeViewModel.loadTasks report empty.
 */
package com.garrilix.common.bean.qcjb

/** The game tasks of one tab. */
class GameTaskBean {
    class Result(var taskList: MutableList<TaskItemBean>? = null) {
        /** status 0 = to do, 1 = reward to claim, 2 = claimed; type: 1 sign-in, 2/4/7 answer, 8 withdraw. */
        class TaskItemBean(var id: Any? = null, var type: Int = 0, var status: Int = 0, var title: String? = null, var red: String? = null)
    }
}
