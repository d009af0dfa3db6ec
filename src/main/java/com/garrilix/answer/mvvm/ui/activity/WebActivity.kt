/*
 * Copies the web_url extra to Url, then defers to the web view activity.
 */
package com.garrilix.answer.mvvm.ui.activity

import android.os.Bundle
import com.garrilix.common.webview.WebViewActivity

/** The app's web page under the name the answer screens use: the extra "web_url" is its page. */
class WebActivity : WebViewActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Done before super.onCreate so the value is already in the intent; a missing web_url
        // stores null.
        intent.putExtra("Url", intent.getStringExtra("web_url"))
        super.onCreate(savedInstanceState)
    }
}
