/*
 * Shows a vertical, page-snapping list of wallpapers passed in through the arguments, and lets the
 * user download one image at a time or open a report page for one item. newInstance packs the
 * start position, report link and list into the arguments, and initView reads them back, asks the
 * view model to load data, builds the RecyclerView and registers the permission launcher. When the
 * view model publishes downloaded ids, matching items are flagged and the list is re-submitted. A
 * download tap stores the chosen id, image and position in fields, checks storage permissions,
 * then startDownload reads those fields and holds isDownloading until its callback arrives.
 */
package com.garrilix.walk.home.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.common.bean.WallpaperListModel
import com.garrilix.common.utils.ToastUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setup
import com.garrilix.walk.R
import com.garrilix.walk.databinding.FragmentWallpaperDetailBinding
import com.garrilix.walk.home.activity.WebReportActivity
import com.garrilix.walk.home.adapter.WallpaperDetailAdapter
import com.garrilix.walk.home.viewmodel.WallpaperDetailViewModel
import unnamed.ActivityHelper
import unnamed.TranslucentHelper
import java.util.ArrayList

class WallpaperDetailFragment : BaseDbFragment<WallpaperDetailViewModel, FragmentWallpaperDetailBinding>() {
    // 举报url
    private var reportUrl = ""

    // 默认桌面
    private var position = 0

    // 点击下载的位置
    private var clickedPosition = 0

    // 桌面列表
    private var wallpaperList = arrayListOf<WallpaperListModel.Result.MyList>()

    // 桌面Adapter
    private val wallpaperDetailAdapter by lazy { WallpaperDetailAdapter() }

    // 桌面RV
    private val rvWallpaper by lazy { RecyclerView(mActivity) }

    // SnapHelper
    private val snapHelper by lazy { PagerSnapHelper() }

    // 当前选中的ID
    private var selectedId = ""

    // 当前选中的图片地址
    private var selectedImgUrl = ""

    // 是否正在下载中
    private var isDownloading = false

    override fun createObserver() {
        super.createObserver()

        // Compares every wallpaper id with every downloaded id; with list ids a, b, c and
        // downloaded [b], only b is flagged. Flags are only ever set to true here, never cleared.
        mViewModel.downloadedList.observe(viewLifecycleOwner) {
            // 分别判断下载列表和壁纸列表，谁和谁相同，将相同的标记为已下载
            for (index in wallpaperList.indices) {
                for (element in it.indices) {
                    if (wallpaperList[index].id == it[element])
                        wallpaperList[index].isDownload = true
                }
            }
            // Re-submits the list even when nothing matched, so the adapter always reflects the
            // latest flags.
            refreshList()
        }
        // Any refresh event re-submits the same list without changing flags.
        mViewModel.refreshEvent.observe(viewLifecycleOwner) {
            refreshList()
        }
    }

    /**
     * 权限返回回调
     */
    private lateinit var diyPermissionLauncher: ActivityResultLauncher<Array<String>>

    /**
     * Wires the layout, reads the arguments, starts loading, builds the list and registers the
     * permission launcher.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ClickProxy()

        ActivityHelper.setTranslucent(mActivity)

        // 设置padding,给statusbar留空间
        TranslucentHelper.applyPadding(mDatabind.flTranslucent, ActivityHelper.getStatusBarHeight(mActivity))
        // 获取传入的参数
        arguments?.let { bundle ->
            position = bundle.getInt("POSITION", 0)
            reportUrl = bundle.getString("REPORT_URL", "")
            // Reads the list stored by newInstance under the same key, so the key names in both
            // places must stay in step.
            wallpaperList = bundle.getSerializable("WALLPAPER_LIST") as ArrayList<WallpaperListModel.Result.MyList>
        }
        mViewModel.loadData()
        initRecyclerView()
        mDatabind.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                activity?.finish()
            }
        })
        // registerForActivityResult has to run before the fragment is started, so the launcher is
        // created here rather than when the download button is tapped.
        diyPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            val successList = results.filter { it.value }
            // Downloads only when every requested permission was granted; with two requested and
            // one granted, 1 != 2 and the warning toast is shown instead.
            if (successList.keys.toList().size == results.size) {
                startDownload()
            } else {
                ToastUtils.showWarningToast("下载图片需要读取多媒体文件才能正常使用！")
            }
        }
    }

    /**
     * 检查权限并下载
     */
    private fun checkPermissionAndDownload() {
        // 获取两个权限状态
        val isGranted = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        // Both permissions must already be held; if either is missing, both are requested
        // together.
        if (!isGranted) {
            diyPermissionLauncher.launch(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE))
        } else {
            startDownload()
        }
    }

    /**
     * 手动刷新动态壁纸列表数据源
     */
    private fun refreshList() {
        wallpaperDetailAdapter.setList(wallpaperList)
        // Always jumps back to the start position from the arguments, not to the page the user
        // last viewed.
        rvWallpaper.scrollToPosition(position)
    }

    /**
     * 初始化动态壁纸RecyclerView
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun initRecyclerView() {
        rvWallpaper.setup(
            LinearLayoutManager(context, RecyclerView.VERTICAL, false),
            wallpaperDetailAdapter,
            false
        )
        // The RecyclerView is built in code and placed inside the container view from the layout.
        mDatabind.rvContainer.addView(rvWallpaper)

        // Makes each scroll settle on exactly one full wallpaper, giving a pager-like feel.
        snapHelper.attachToRecyclerView(rvWallpaper)

        wallpaperDetailAdapter.setOnItemChildClickListener { _, view, p ->
            when {

                view.id == R.id.llDownload -> { //下载
                    // Already downloaded items only show a hint, so the same image is not saved
                    // twice.
                    if (wallpaperDetailAdapter.data[p].isDownload)
                        ToastUtils.showHintToast("该图片已下载，请到相册内查看")
                    else {
                        // Only one download runs at a time; this keeps selectedId, selectedImgUrl
                        // and clickedPosition from being overwritten while a download is still in
                        // progress.
                        if (isDownloading) {
                            ToastUtils.showHintToast("下载中，请稍后")
                            return@setOnItemChildClickListener
                        }
                        selectedId = wallpaperDetailAdapter.data[p].id
                        selectedImgUrl = wallpaperDetailAdapter.data[p].img
                        clickedPosition = p
                        checkPermissionAndDownload()
                    }
                }
                view.id == R.id.ivWallpaperDetail ->{
                    // The tapped item's flag decides the new state for every item; if it was
                    // false, all items and the view model become true.
                    val isShowAll = !wallpaperDetailAdapter.data[p].isShowAllScreen
                    mViewModel.showAllScreen.value = isShowAll
                    for (i in wallpaperDetailAdapter.data.indices){
                        wallpaperDetailAdapter.data[i].isShowAllScreen = isShowAll
                    }
                    wallpaperDetailAdapter.notifyDataSetChanged()
                }
                // Opens the report page with the report link and the tapped item's id.
                view.id == R.id.ivReport -> { // 举报
                    selectedId = wallpaperDetailAdapter.data[p].id
                    val intent = Intent(activity, WebReportActivity::class.java)//创建意图对象
                    //通过Bundle对象存储需要传递的数据
                    val bundles = bundleOf(
                        "url" to reportUrl,
                        "id" to selectedId,
                    )
                    //把bundles对象赋值给Intent,
                    intent.putExtras(bundles)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * 开始下载图片
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun startDownload() {
        ToastUtils.showToast("开始下载")
        isDownloading = true
        // Captured locally so that the success callback marks the id that was selected when this
        // download began.
        val downloadId = selectedId
        val imageDownloader = unnamed.ImageDownloader(mActivity)
        imageDownloader.setUrl(selectedImgUrl)
        imageDownloader.setCallback(object : unnamed.DownloadCallback {
            override fun onError() {
                // Clears the busy flag on failure as well, so the user can retry.
                isDownloading = false
                ToastUtils.showToast("下载失败")
            }

            override fun onSuccess() {
                // Records the id in the view model and flags the adapter item at the stored tap
                // position, then redraws the list so the downloaded state shows.
                mViewModel.markDownloaded(downloadId)
                wallpaperDetailAdapter.data[clickedPosition].isDownload = true
                wallpaperDetailAdapter.notifyDataSetChanged()
                isDownloading = false
                ToastUtils.showToast("下载成功，请到相册内查看")
            }
        })
    }


    /**
     * Bound to the layout's click variable in initView; it declares no handlers of its own.
     */
    inner class ClickProxy {
    }

    companion object {
        /**
         * 动态壁纸详情
         * @param position 默认位置
         * @param reportUrl 举报
         * @param wallpaperList 壁纸列表数据源
         */
        fun newInstance(
            position: Int,
            reportUrl: String,
            wallpaperList: ArrayList<WallpaperListModel.Result.MyList>
        ): WallpaperDetailFragment {
            // These keys must match the ones read back in initView.
            val args = Bundle()
            args.putInt("POSITION", position)
            args.putString("REPORT_URL", reportUrl)
            args.putSerializable("WALLPAPER_LIST", wallpaperList)
            val fragment = WallpaperDetailFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
