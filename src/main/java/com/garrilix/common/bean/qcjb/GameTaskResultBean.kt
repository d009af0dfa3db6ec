package com.garrilix.common.bean.qcjb

/**
 * Reply of a task claim, carried by AnswerHomeViewModel.redeemResult.
 */
class GameTaskResultBean {
    /** The claimed reward in yuan. */
    class Result(var red: Any? = null)
}
