/*
 * Fetches the URL with OkHttp on a new thread and inserts a MediaStore image row named after the
 * URL's last path segment. The row takes the response's content type, or image/png when there is
 * none, and the bytes are written into it. setCallback starts the download at once, so setUrl must
 * come first.
 */
package unnamed

import android.app.Activity
import android.content.ContentValues
import android.provider.MediaStore
import okhttp3.OkHttpClient
import okhttp3.Request

/** Downloads one picture into the gallery (MediaStore images) and calls back on the main thread. */
class ImageDownloader(private val activity: Activity) {
    private var url = ""
    private var callback: DownloadCallback? = null

    fun setUrl(link: String) = apply { url = link }
    /** Sets the callback and starts the download. */
    fun setCallback(cb: DownloadCallback) = apply { callback = cb; start() }

    private fun start() {
        // The URL is captured before the thread starts, so a later setUrl can't change this
        // download.
        val link = url
        Thread {
            // Every failure becomes onError, so nothing escapes the worker thread: a non-success
            // status, a missing body, or a null insert or stream.
            val saved = runCatching {
                val (bytes, type) = OkHttpClient().newCall(Request.Builder().url(link).build()).execute().use {
                    check(it.isSuccessful) { "HTTP ${it.code}" }
                    it.body!!.bytes() to (it.body!!.contentType()?.toString() ?: "image/png")
                }
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, link.substringAfterLast('/'))
                    put(MediaStore.Images.Media.MIME_TYPE, type)
                }
                val resolver = activity.contentResolver
                val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
                resolver.openOutputStream(uri)!!.use { it.write(bytes) }
            }.isSuccess
            activity.runOnUiThread { if (saved) callback?.onSuccess() else callback?.onError() }
        }.start()
    }
}

interface DownloadCallback {
    fun onError()
    fun onSuccess()
}
