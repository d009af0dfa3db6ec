/*
 * Joins the "url" and "id" extras into one address, with id appended as a query parameter, and
 * stores it as the "Url" extra before the parent onCreate runs.
 */
package com.garrilix.walk.home.activity

import android.net.Uri
import android.os.Bundle
import com.garrilix.common.webview.WebViewActivity

/** The app's web page under the name the wallpapers use: the report page "url" for wallpaper "id". */
class WebReportActivity : WebViewActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        val page = Uri.parse(intent.getStringExtra("url").orEmpty()).buildUpon()
        intent.putExtra("Url", page.appendQueryParameter("id", intent.getStringExtra("id")).toString())
        super.onCreate(savedInstanceState)
    }
}
