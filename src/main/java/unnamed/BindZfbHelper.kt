/*
 * Runs Alipay's authorisation off the main thread, takes the auth code out of its result string,
 * then on the main thread sends that code to the backend's "zfb" bind for the current user. Every
 * listener call arrives on the main thread, whether the failure came from the SDK, the bind answer
 * or the network.
 */
package unnamed

import android.app.Activity
import com.alipay.sdk.app.AuthTask
import kotlin.concurrent.thread

interface BindZfbListener {
    fun onBindZfbSuccess()

    fun onBindZfbFailed(errorMsg: String?)
}

/** Binds the user's Alipay account: Alipay's authorisation, then its auth code to the backend. */
class BindZfbHelper(private val activity: Activity?, private val listener: BindZfbListener) {
    fun showBind() {
        // With no activity the method returns at once and the listener never hears anything.
        val act = activity ?: return
        thread {
            val result = AuthTask(act).authV2(AUTH_INFO, true)
            // Only status "9000" is searched. For example, a result of
            // "success=true&auth_code=A1&user_id=7" yields "A1". Any other status, or a missing
            // auth_code, fails with the SDK's memo, which may be null.
            val code = if (result["resultStatus"] == "9000") {
                Regex("auth_code=([^&]+)").find(result["result"].orEmpty())?.groupValues?.get(1)
            } else null
            act.runOnUiThread {
                if (code == null) {
                    listener.onBindZfbFailed(result["memo"])
                    return@runOnUiThread
                }
                RequestRepository().bind(UserManager.getInstance().userId, "zfb", mapOf("auth_code" to code),
                    RequestCallback({
                        // A bind answer whose result isn't true, including one with no data, fails
                        // with a null message.
                        if (it?.result == true) listener.onBindZfbSuccess() else listener.onBindZfbFailed(null)
                    }, { listener.onBindZfbFailed(null) }))
            }
        }
    }

    companion object {
        private const val AUTH_INFO = "apiname=com.alipay.account.auth&method=alipay.open.auth.sdk.code.get&scope=kuaijie"
    }
}
