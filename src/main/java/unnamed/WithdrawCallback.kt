/*
 * Either the Alipay account got bound, or the attempt failed with an optional message.
 */
package unnamed

/** The outcome of the Alipay authorisation before a withdraw (SignInHelper.start). */
interface WithdrawCallback {
    fun onAlipayBound()

    fun onWithdrawFail(errorMsg: String?)
}
