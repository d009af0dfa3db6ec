/*
 * Reply of the leave-game popup; the defaults give p 0, outside 2..5, and a Tip_obj with null
 * texts.
 */
package com.garrilix.common.bean.qcjb

/** What the "leave the game?" popup offers: p picks the offer (2..5), tip_obj its texts. */
class AnswerBackBean {
    class Outres(var tip_obj: Tip_obj = Tip_obj(), var p: Int = 0)

    class Tip_obj(var title_msg: String? = null, var title_msg_sub: String? = null)
}
