/*
 * Checks installation by asking the package manager for the package's info, where
 * NameNotFoundException means absent, and records app ids in AppConfig2 under a per-package key.
 */
package com.garrilix.common.utils

import android.content.pm.PackageManager
import com.garrilix.common.app.AppConfig
import unnamed.AppConfig2

object PackageUtils {
    fun isInstalled(pkg: String): Boolean = try {
        AppConfig.instance.packageManager.getPackageInfo(pkg, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** Records that the promoted app [pkg] (backend app id [appId]) was found installed. */
    fun markOpened(pkg: String, appId: Int) = AppConfig2.putInt("KEY_APP_OPENED_$pkg", appId)
}
