package unnamed

import android.content.Context
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/** Downloads one app's APK at a time into the app's files ("apk/<file name>"). */
class AppDownloader private constructor(private val context: Context) {
    @Volatile
    var isDownloading = false
        private set
    private var fileName = "app.apk"
    private var url: String? = null

    fun setFileName(name: String) = apply { fileName = name }
    fun setUrl(link: String?) = apply { url = link }

    // Description and icon belong to the download notification, which this downloader never shows.
    fun setShowNotification(show: Boolean) = this
    fun setDesc(text: String?) = this
    fun setIconRes(res: Int) = this

    /** The file the APK is saved to. */
    fun file() = File(context.getExternalFilesDir("apk") ?: File(context.filesDir, "apk"), fileName)

    fun start() {
        val link = url ?: return
        isDownloading = true
        Thread {
            try {
                OkHttpClient().newCall(Request.Builder().url(link).build()).execute().use { response ->
                    check(response.isSuccessful) { "HTTP ${response.code}" }
                    file().apply { parentFile?.mkdirs() }.outputStream().use { response.body!!.byteStream().copyTo(it) }
                }
            } catch (e: Exception) {
                LogUtils.e("AppDownloader", "download failed: $e")
            } finally {
                isDownloading = false
            }
        }.start()
    }

    companion object {
        private var instance: AppDownloader? = null

        @JvmStatic
        fun getInstance(context: Context) =
            instance ?: AppDownloader(context.applicationContext).also { instance = it }
    }
}
