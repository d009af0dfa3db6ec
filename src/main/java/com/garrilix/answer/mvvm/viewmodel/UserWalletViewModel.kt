/*
 * Requests of the wallet screen: each method calls RequestRepository for the current user and
 * writes the reply, or a fallback on failure, into its own LiveData with setValue, which LiveData
 * allows only on the main thread. WeChat binding takes two steps: submit opens WeChat's auth, and
 * the code that comes back goes to bindWx. Captcha replies split into captchaLiveData for a pass
 * and yiDunErrorLiveData for everything else.
 */
package com.garrilix.answer.mvvm.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import com.garrilix.common.event.EventConstants
import com.garrilix.common.network.Resource
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.RequestCallback
import unnamed.RequestRepository
import unnamed.UserManager

/** The wallet screen's requests; each result arrives once in its LiveData. */
class UserWalletViewModel : BaseViewModel() {
    private val repository = RequestRepository()
    private val uid get() = UserManager.getInstance().userId

    /** A failed load keeps the last wallet as its data. */
    val walletLiveData = MutableLiveData<Resource<AnswerWithdrawBean.Result>>()

    /** A withdraw phase's reply; null when the backend refused it. */
    val withdrawLiveData = MutableLiveData<AnswerWithdrawBean.WithdrawResult?>()

    /** "1" once the limited-activity sign-up succeeded, "0" when refused. */
    val bmCgStatusLiveData = MutableLiveData<String?>()

    /** The lives after the free energy; null when none was left. */
    val freeEnergyLiveData = MutableLiveData<Int?>()
    val bindWxLiveData = MutableLiveData<Boolean>()
    val phoneVerifyLiveData = MutableLiveData<Boolean>()
    val captchaLiveData = MutableLiveData<AnswerWithdrawBean.Verify>()

    /** A failed captcha check with its text. */
    val yiDunErrorLiveData = MutableLiveData<AnswerWithdrawBean.Verify?>()

    fun loadWallet() = repository.getWallet(uid, RequestCallback({
        // A null reply reports empty with no data rather than an error.
        walletLiveData.value = if (it == null) Resource.empty(null) else Resource.success(it)
    }, { walletLiveData.value = Resource.error("加载失败", walletLiveData.value?.data) }))

    /**
     * step, withdrawId and type go to the backend unchanged; a failure and a null reply both
     * arrive as null.
     */
    fun withdraw(step: String, withdrawId: String, type: String) = repository.withdraw(uid, step, withdrawId, type,
        RequestCallback({ withdrawLiveData.value = it }, { withdrawLiveData.value = null }))

    /** Sends WeChat's auth request; WXEntryActivity posts the code for [EventConstants.POSITION] back. */
    fun submit(activity: Activity) {
        val api = WXAPIFactory.createWXAPI(activity, WX_APP_ID, true)
        // registerApp runs before sendReq so the request goes out under WX_APP_ID.
        api.registerApp(WX_APP_ID)
        api.sendReq(SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            // The state carries BIND_STATE followed by the position, so the reply can be matched
            // to the screen that asked.
            state = BIND_STATE + EventConstants.POSITION
        })
    }

    /**
     * A null code is sent as an empty string; only a reply with result true yields true.
     */
    fun bindWx(code: String?) = repository.bind(uid, "wx", mapOf("code" to code.orEmpty()),
        RequestCallback({ bindWxLiveData.value = it?.result == true }, { bindWxLiveData.value = false }))

    /**
     * Any reply other than one with result true, a null reply included, yields false.
     */
    fun bindPermission(oaid: String, phoneNumber: String) = repository.bind(uid, "phone",
        mapOf("oaid" to oaid, "phone" to phoneNumber),
        RequestCallback({ phoneVerifyLiveData.value = it?.result == true }, { phoneVerifyLiveData.value = false }))

    fun verifyCaptcha(validate: String, captchaId: String) = repository.verifyCaptcha(uid, validate, captchaId,
        RequestCallback({
            // A reply with result false or a null reply goes to the error LiveData as it is, so an
            // observer there may receive null.
            if (it?.result == true) captchaLiveData.value = it else yiDunErrorLiveData.value = it
        }, { yiDunErrorLiveData.value = AnswerWithdrawBean.Verify(false, false, "验证失败，请重试") }))

    /** The user did not pass the captcha. */
    fun onCaptchaFailed() {
        yiDunErrorLiveData.value = AnswerWithdrawBean.Verify(false, false, "验证失败，请重试")
    }

    /** Signs up for the limited activity. */
    fun onPrimaryClicked() = repository.signup(uid, RequestCallback({
        // A missing flag counts as "0", so a null reply reads as refused.
        bmCgStatusLiveData.value = it?.bm_is_success ?: "0"
    }, { bmCgStatusLiveData.value = "0" }))

    fun claimFreeEnergy() = repository.claimFreeEnergy(uid,
        RequestCallback({ freeEnergyLiveData.value = it }, { freeEnergyLiveData.value = null }))

    companion object {
        const val WX_APP_ID = "WECHAT_APP_ID_PLACEHOLDER"

        /** 16 characters, which WXEntryActivity strips before the position. */
        const val BIND_STATE = "wechat_sdk_bind_"
    }
}
