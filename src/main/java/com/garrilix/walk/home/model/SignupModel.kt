/*
 * Sends the signup request for the current user. Success goes to the ResultCallback as the body
 * with size 1, and a failure as a fixed message with code 1.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.qcjb.SignupActivityBean
import unnamed.RequestCallback
import unnamed.RequestRepository
import unnamed.ResultCallback
import unnamed.UserManager

/** Signs the user up for the limited-time activity. */
class SignupModel(private val callback: ResultCallback<SignupActivityBean.Result?>) {
    fun signup() = RequestRepository().signup(UserManager.getInstance().userId,
        RequestCallback({ callback.onSuccess(it, 1) }, { callback.onError("报名失败", 1) }))
}
