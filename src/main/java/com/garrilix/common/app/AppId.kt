/*
 * Holds one constant: the package-style id that analytics events report.
 */
package com.garrilix.common.app

/** The app's id, as its analytics events name it. */
object AppId {
    const val APP_ID = "com.daltalin.ylcd"
}
