/*
 * Singleton around QuickLogin's one-tap flow. showAuth remembers the screen and asks for a token,
 * and it runs onFallback when the token fails or when that screen already had a number checked.
 * setPermissionCallback asks for a token again and, when both the token and the SIM number are
 * present, marks the remembered screen as checked. Screens are held by WeakReference, so they are
 * not kept alive.
 */
package com.garrilix.common.auth.yidun

import android.app.Activity
import android.telephony.TelephonyManager
import com.netease.nis.quicklogin.QuickLogin
import me.hgj.jetpackmvvm.base.appContext
import java.lang.ref.WeakReference

/** YiDun's one-tap phone check: the user confirms this phone's number with one tap. */
class YiDunAuthUtil private constructor() {
    /** The screen of the last showAuth, and the screen whose one-tap number was handed out to be checked. */
    private var authScreen: WeakReference<Activity>? = null
    private var checkedScreen: WeakReference<Activity>? = null

    /**
     * Shows the one-tap check; [onFallback] runs when it cannot complete (the SMS check is used then):
     * without a token, or on the screen whose one-tap number was checked since, which the one-tap
     * cannot offer again once the backend refused it.
     */
    fun showAuth(activity: Activity, onFallback: () -> Unit) {
        // This is read before checkedScreen is cleared; a collected screen gives null, which never
        // matches.
        val refused = checkedScreen?.get() === activity
        authScreen = WeakReference(activity)
        // Clearing means only the next showAuth on that screen falls back. Example: after a check
        // on A, showAuth(A) falls back, and a further showAuth(A) tries the one-tap again.
        checkedScreen = null
        onePass { token, _ -> if (token.isEmpty() || refused) onFallback() }
    }

    /**
     * Runs the one-tap check now that the phone permission was asked for, and gives [callback] its
     * token and this phone's number (empty when either is missing).
     */
    fun setPermissionCallback(callback: (oaid: String, phoneNumber: String) -> Unit) = onePass { token, phone ->
        if (token.isNotEmpty() && phone.isNotEmpty()) checkedScreen = authScreen
        // The screen is marked only when both values are non-empty; an error gives two empty
        // strings and marks nothing.
        callback(token, if (token.isEmpty()) "" else phone)
    }

    private fun onePass(done: (String, String) -> Unit) =
        QuickLogin.getInstance().onePass(object : QuickLogin.QuickLoginTokenListener {
            override fun onGetTokenSuccess(ydToken: String, accessCode: String) = done(ydToken, phoneNumber())
            override fun onGetTokenError(ydToken: String, code: Int, msg: String) = done("", "")
        })

    /** The SIM's number; empty without the permission or a number. */
    private fun phoneNumber(): String = try {
        appContext.getSystemService(TelephonyManager::class.java).line1Number.orEmpty()
    } catch (e: SecurityException) {
        ""
    }

    companion object {
        private val instance = YiDunAuthUtil()

        fun get() = instance
    }
}
