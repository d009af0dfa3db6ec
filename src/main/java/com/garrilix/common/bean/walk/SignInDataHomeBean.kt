package com.garrilix.common.bean.walk

import com.chad.library.adapter.base.entity.MultiItemEntity

/** The week's sign-in days with their gold. */
class SignInDataHomeBean(val daily_gold: List<DailyGold> = listOf()) {
    /** One day: its gold, whether it is today, and the reward videos ([jlsp_num]) its sign-in asks for. */
    class DailyGold(val day: Int = 0, val gold: Int = 0, val is_today: Boolean = false, val jlsp_num: Int = 0) : MultiItemEntity {
        /** The day that is today, set on every item for the list. */
        var today = 0
        /** 1 for the week's last (big) day, else 0. */
        override var itemType = 0
    }
}
