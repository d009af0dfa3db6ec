/*
 * Opens the wallpaper detail page the way the earn home does, through InnerSplashActivityNew with
 * KEY 4. It then checks paging, full-screen toggling, download to the gallery, reporting and the
 * denied-permission path. open lets the splash's ad time pass and waits for the intent the splash
 * starts. It builds BaseReplaceFragmentActivity from that intent and keeps its single
 * WallpaperDetailFragment. pages and adapter are getters, so each read finds the current list, and
 * child reads a view inside row 0. Downloads are captured through an output stream registered on
 * the content resolver and compared byte for byte with the file BackendServer serves.
 */
package com.garrilix.walk.home.fragment

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.garrilix.ad.msdk.presenter.SplashAdPresenter
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.R
import com.garrilix.walk.home.activity.InnerSplashActivityNew
import com.garrilix.walk.home.activity.WebReportActivity
import com.garrilix.walk.home.adapter.WallpaperDetailAdapter
import com.garrilix.walk.home.viewmodel.WallpaperDetailViewModel
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import testutil.TestBackend
import java.io.ByteArrayOutputStream
import java.nio.file.Files
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class WallpaperDetailFragmentTest {
    private lateinit var host: BaseReplaceFragmentActivity
    private lateinit var fragment: WallpaperDetailFragment
    /**
     * Read on each access because the list is the first child of rvContainer, not a binding field.
     */
    private val pages get() = fragment.mDatabind.rvContainer.getChildAt(0) as RecyclerView
    private val adapter get() = pages.adapter as WallpaperDetailAdapter

    /** The earn home's wallpaper entry: the inner splash with KEY 4 opens the page. */
    @Before
    fun open() {
        TestBackend.start()
        val splash = Robolectric.buildActivity(InnerSplashActivityNew::class.java,
            Intent().putExtra(InnerSplashActivityNew.KEY, 4)).setup().get()
        // Advances fake time by the splash's SHOW_MS so the splash moves on to the next page.
        idle(SplashAdPresenter.SHOW_MS)
        TestBackend.await { shadowOf(splash).peekNextStartedActivity() != null }
        // The peek above only waited; nextStartedActivity takes the intent that selects the
        // fragment for the host.
        host = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(splash).nextStartedActivity)
            .setup().get()
        fragment = host.supportFragmentManager.fragments.filterIsInstance<WallpaperDetailFragment>().single()
        // 100 ms lets the list load and lay out its first page.
        idle(100)
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Both !! fail if row 0 is not laid out or the id is missing from it.
     */
    private fun child(id: Int): View = pages.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(id)!!

    private fun tap(id: Int) {
        child(id).performClick()
        idle(100)
    }

    @Test
    fun pagesOfTheListAndTapTogglesFullScreen() {
        assertEquals(listOf("1", "2", "3"), adapter.data.map { it.id })
        assertTrue(adapter.data[0].img.endsWith("/files/wallpaper1.png"))
        // Each page fills the full height of the list.
        assertEquals(pages.height, pages.getChildAt(0).height)
        tap(R.id.ivWallpaperDetail)
        // One tap sets isShowAllScreen on every item, not only the tapped one, and hides the
        // overlay and the download button; a second tap brings them back.
        assertTrue(adapter.data.all { it.isShowAllScreen })
        assertEquals(View.GONE, fragment.mDatabind.flTranslucent.visibility)
        assertEquals(View.GONE, child(R.id.llDownload).visibility)
        tap(R.id.ivWallpaperDetail)
        assertEquals(View.VISIBLE, fragment.mDatabind.flTranslucent.visibility)
        assertEquals(View.VISIBLE, child(R.id.ivReport).visibility)
    }

    @Test
    fun downloadSavesToTheGalleryAndMarksIt() {
        // Both storage permissions are granted, so the tap goes straight to the download.
        shadowOf(host.application).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
        val saved = ByteArrayOutputStream()
        // The stream for the gallery entry at EXTERNAL_CONTENT_URI/1 is captured in saved.
        shadowOf(host.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), saved)
        tap(R.id.llDownload)
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast())
        // A second tap while the download runs gets the busy toast.
        tap(R.id.llDownload)
        assertEquals("下载中，请稍后", ShadowToast.getTextOfLatestToast())
        TestBackend.await { ShadowToast.getTextOfLatestToast() == "下载成功，请到相册内查看" }
        val png = Files.readAllBytes(BackendServer.DATA.resolve("files/wallpaper1.png"))
        // The saved bytes must equal the PNG that BackendServer.DATA holds.
        assertArrayEquals(png, saved.toByteArray())
        assertEquals("已下载", (child(R.id.tvDownload) as TextView).text)
        // A new WallpaperDetailViewModel loads id 1 as downloaded, so the mark is stored outside
        // this fragment.
        assertEquals(listOf("1"), WallpaperDetailViewModel().apply { loadData() }.downloadedList.value)
        tap(R.id.llDownload)
        assertEquals("该图片已下载，请到相册内查看", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun reportOpensItsPageWithUrlAndId() {
        tap(R.id.ivReport)
        // The intent carries the wallpaper id and the report URL as extras; WebReportActivity
        // loads the URL with ?id= and the id appended.
        val intent = shadowOf(host).nextStartedActivity
        assertEquals("1", intent.getStringExtra("id"))
        val url = intent.getStringExtra("url")!!
        assertTrue(url.endsWith("/files/wallpaper_report.html"))
        val page = Robolectric.buildActivity(WebReportActivity::class.java, intent).setup().get()
        assertEquals("$url?id=1", shadowOf(page.webView).lastLoadedUrl)
    }

    @Test
    fun deniedPermissionWarnsAndDoesNotDownload() {
        tap(R.id.llDownload)
        val request = shadowOf(host).lastRequestedPermission
        // Answers the request itself with both permissions denied; IntArray(2) matches the two
        // permissions asked for.
        host.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(2) { PERMISSION_DENIED })
        idle(100)
        assertEquals("下载图片需要读取多媒体文件才能正常使用！", ShadowToast.getTextOfLatestToast())
        // Exactly one toast is shown: the warning, with no start-of-download toast before it.
        assertEquals(1, ShadowToast.shownToastCount())
    }
}
