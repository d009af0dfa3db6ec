/*
 * Builds its layout in code, without XML: a horizontal bar of back, title and close views above a
 * WebView that fills the rest. The extras "Url", "Title" and "isShowClose" drive the page, and a
 * missing Url loads nothing. Subclasses can reach webView after super.onCreate.
 */
package com.garrilix.common.webview

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * The app's web page: a title bar (back, title, and close when "isShowClose") over a WebView that
 * loads the extra "Url". Back goes back in the page's history first.
 */
open class WebViewActivity : AppCompatActivity() {
    lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this).apply {
            // A plain WebViewClient keeps followed links inside this WebView instead of handing
            // them to a browser.
            webViewClient = WebViewClient()
            settings.javaScriptEnabled = true
        }
        val bar = LinearLayout(this).apply {
            gravity = Gravity.CENTER_VERTICAL
            addView(button("返回") { onBackPressed() })
            // Zero width with weight 1 lets the title take the room between the two buttons.
            addView(TextView(context).apply { text = intent.getStringExtra("Title") }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            addView(button("关闭") { finish() }.apply {
                visibility = if (intent.getBooleanExtra("isShowClose", false)) View.VISIBLE else View.GONE
            })
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(bar)
            // Height 0 with weight 1 gives the page all space below the bar.
            addView(webView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        intent.getStringExtra("Url")?.let { webView.loadUrl(it) }
    }

    private fun button(label: String, onClick: () -> Unit) =
        TextView(this).apply { text = label; setPadding(30, 30, 30, 30); setOnClickListener { onClick() } }

    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }
}
