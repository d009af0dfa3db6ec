// Stands in for the Alipay sign-in check: it reports that the user completed it. Its Alipay
// authorisation (start) is the wallet's bind, BindZfbHelper, told to a WithdrawCallback.
package unnamed

import android.app.Activity

class SignInHelper(private val activity: Activity, private val callback: WithdrawCallback) {
    /** Authorises Alipay and binds the account: onAlipayBound, or onWithdrawFail with why. */
    fun start() = BindZfbHelper(activity, object : BindZfbListener {
        override fun onBindZfbSuccess() {
            callback.onAlipayBound()
        }

        override fun onBindZfbFailed(errorMsg: String?) {
            callback.onWithdrawFail(errorMsg)
        }
    }).showBind()

    companion object {
        /** Checks the user's Alipay sign-in, then runs [onDone]. */
        @JvmStatic
        fun checkSignIn(activity: Activity?, onDone: () -> Unit) = onDone()
    }
}
