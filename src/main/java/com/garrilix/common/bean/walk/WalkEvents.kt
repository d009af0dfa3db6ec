/*
 * Plain event classes of the earn home; YunDongEvent alone carries mutable state, a task attached
 * through setBean.
 */
package com.garrilix.common.bean.walk

/** A tap on a task button of the earn home, by its key (e.g. "power_reward_btn"). */
class EventTaskClick(val key: String)

/** Asks the earn home to load its tasks again. */
class GetTaskListEvent

/** The guide taps a header view: 1 the gold button, 2 withdraw, 3 the "lmkhb" corner. */
class GuideTouchEvent(val position: Int)

/** The header was bound; true when its app carousel is empty. */
class HomeListCornersEvent(val appListEmpty: Boolean)

class MainGuideEvent(val step: Int, val desc: String)

/** A red-packet corner was tapped: its task id, whether it is the lucky packet, and its kind. */
class YunDongEvent(val taskId: String, val isShouQi: Boolean, val position: Int) {
    /**
     * Read-only from outside, so setBean is the only way to attach a task.
     */
    var bean: MainHeaderTaskBean? = null
        private set

    fun setBean(task: MainHeaderTaskBean) {
        bean = task
    }

    companion object {
        /**
         * Values for position; POSITION_SHOU_QI goes with isShouQi true.
         */
        const val POSITION_RED = 1
        const val POSITION_MONEY_RED = 2
        const val POSITION_SHOU_QI = 3
    }
}

class AppUpdateEvent(val check: Boolean, val from: String)
