/*
 * Chains two backend calls: checkAlipayBind first, and only a true answer starts targetWithdraw.
 * Every failure, including a false or null binding answer, posts null to withdrawResult, so
 * observers see one value per call.
 */
package com.garrilix.walk.home.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garrilix.common.bean.TargetWithdrawResultBean
import unnamed.RequestCallback
import unnamed.RequestRepository
import unnamed.UserManager

/** The target ("1元") withdraw to Alipay. */
class LoginViewModel : ViewModel() {
    /** The withdraw's result; null when Alipay is not bound or the withdraw failed. */
    val withdrawResult = MutableLiveData<TargetWithdrawResultBean?>()

    /** Checks the user's Alipay binding, then withdraws to it. */
    fun checkAlipayBind() {
        val uid = UserManager.getInstance().userId
        // One shared lambda, so both error callbacks and the unbound case post the same null.
        val fail = { withdrawResult.value = null }
        RequestRepository().checkAlipayBind(uid, RequestCallback({ bound ->
            if (bound == true) {
                RequestRepository().targetWithdraw(uid, RequestCallback({ withdrawResult.value = it }, fail))
            } else {
                fail()
            }
        }, fail))
    }
}
