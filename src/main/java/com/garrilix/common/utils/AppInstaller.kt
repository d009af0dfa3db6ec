package com.garrilix.common.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Installs a promoted app through the phone vendor's app store, or its download link without one. */
object AppInstaller {
    fun install(context: Context, pkg: String, downLink: String) {
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkg")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(market)
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(downLink)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
