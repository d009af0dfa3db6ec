/*
 * Mutable holder filled field by field before a reward video is shown.
 */
package com.garrilix.common.bean

/** Parameters of a reward-video show: ad type, slot, and the task / did it rewards. */
class RewardVideoParam {
    var type = 0
    var position = 0
    var taskId: String? = null
    var did: String? = null
}
