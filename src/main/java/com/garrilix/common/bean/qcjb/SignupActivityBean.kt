package com.garrilix.common.bean.qcjb

/** Sign-up for the limited-time activity. */
class SignupActivityBean {
    /** bm_is_success "1" signed up, "0" refused. */
    class Result(val bm_is_success: String? = null)
}
