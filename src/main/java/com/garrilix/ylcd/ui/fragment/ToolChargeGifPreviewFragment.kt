/*
 * Previews a GIF whose URL arrives in the fragment arguments and lets the user save that URL as
 * the charging animation setting under a config key. The companion start packs the URL under
 * "gifUrl" and hands the fragment to BaseReplaceFragmentActivity, and initView reads the same key
 * back, so both strings must match.
 */
package com.garrilix.ylcd.ui.fragment

import android.app.Activity
import android.os.Bundle
import com.garrilix.common.helper.ToastHelper
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.ylcd.databinding.FragmentToolChargeGifPreviewBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AppConfig2
import unnamed.ActivityHelper
import unnamed.GifLoader
import unnamed.click

/**
 * 自定义动画界面
 */
class ToolChargeGifPreviewFragment : BaseDbFragment<BaseViewModel, FragmentToolChargeGifPreviewBinding>() {

    var gifUrl: String? = null
        private set

    companion object {
        fun start(activity: Activity, url: String) {
            val fragment = ToolChargeGifPreviewFragment()
            val bundle = Bundle().apply {
                putString("gifUrl", url)
            }
            BaseReplaceFragmentActivity.start(fragment, activity, bundle)
        }
    }



    override fun initView(savedInstanceState: Bundle?) {
        // If the fragment was created without start, gifUrl is null, and an empty string is both
        // loaded and saved.
        ActivityHelper.initStatusBar(mActivity)

        // 从参数中读取gifUrl
        gifUrl = arguments?.getString("gifUrl")
        // 关闭按钮
        mDatabind.titleBar.leftView.setOnClickListener {
            requireActivity().finish()
        }

        // 加载GIF
        GifLoader.load(requireContext(), gifUrl ?: "", mDatabind.ivGif)


        // 点击按钮保存当前 GIF 为充电动画
        mDatabind.btnStartCheck.click {
            // Stores the URL under KEY_BATTERY_CHARGE_ANIM_GIF_URL, or an empty string when none
            // was passed.
            AppConfig2.putString(
                "KEY_BATTERY_CHARGE_ANIM_GIF_URL",
                gifUrl ?: ""
            )
            ToastHelper.showToast("设置成功")
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
