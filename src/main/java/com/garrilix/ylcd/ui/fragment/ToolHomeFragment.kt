/*
 * Home screen of the charging tool. On each battery-change event it shows the battery percent, the
 * circular progress and an estimated duration. It also fills a four-column grid of animations that
 * the view model loads, and tapping an item opens its preview. initData starts ChargeService and
 * hooks chargeRecordUtil to the lifecycle. animAdapter is assigned in initData before loadGifList
 * runs, so the gifResult observer can use it for the reply to that call.
 */
package com.garrilix.ylcd.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.common.app.appEventViewModel
import com.garrilix.common.utils.BatteryUtils
import com.garrilix.common.widget.GridSpacingItemDecoration
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.ylcd.common.bean.ChargeGifAnimResult
import com.garrilix.ylcd.common.bean.ResponseResult
import com.garrilix.ylcd.common.utils.ChargeRecordUtil
import com.garrilix.ylcd.databinding.FragmentToolHomeBinding
import com.garrilix.ylcd.ui.charge.ChargeService
import com.garrilix.ylcd.ui.fragment.adapter.TooLHomeAnimAdapter
import com.garrilix.ylcd.ui.fragment.viewmodel.ToolHomeViewModel
import me.hgj.jetpackmvvm.ext.util.dp2px
import unnamed.ActivityHelper
import unnamed.DimenUtils
import kotlin.math.floor

class ToolHomeFragment : BaseDbFragment<ToolHomeViewModel, FragmentToolHomeBinding>() {

    lateinit var animAdapter : TooLHomeAnimAdapter

    private val chargeRecordUtil by lazy { ChargeRecordUtil() }


    override fun createObserver() {
        super.createObserver()
        // The percent is read again from BatteryUtils, not taken from the event. The progress
        // takes a fraction: 57 gives 0.57.
        appEventViewModel().batteryChangeEvent().observeInFragment(this) {
            val curPercent = BatteryUtils.batteryLevel(context)
            // setFontSize applies to the segment appended last, so only "%" is sized.
            mDatabind.tvValueCurrentBattery.text = SpanUtils().append("$curPercent").append("%")
                .setFontSize(24, true).create()
            mDatabind.circleProgress.updateProgress(curPercent / 100f)
            updateDurationText()
        }


        // The !! throws if a null result is posted.
        mViewModel.gifResult.observe(this) { result: ResponseResult<*>? ->
            onAnimListResult(
                this,
                result!!
            )
        }
    }

    override fun initView(bundle: Bundle?) {
        mDatabind.setClickProxy(ToolHomeClicks())
        ActivityHelper.setFullScreen(mActivity)
    }

    override fun initData() {
        super.initData()

        try {
            // startService can throw, for example when the app is not allowed to start a service
            // at that moment. The exception is caught and printed so the grid and the data load
            // below still run.
            requireActivity().startService(Intent(requireContext(), ChargeService::class.java))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        with(mDatabind.rlvAnim) {
            layoutManager = GridLayoutManager(context, 4)
            // The first argument, 4, matches the span count of the GridLayoutManager above.
            addItemDecoration(
                GridSpacingItemDecoration(
                    4,
                    dp2px(11),
                    DimenUtils.dp2px(13),
                    false
                )
            )
            animAdapter = TooLHomeAnimAdapter()
            adapter = animAdapter
        }
        animAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(
                this,
                adapter,
                view,
                position
            )
        }

        mViewModel.loadGifList()
        //开始录制
        chargeRecordUtil.observeLifecycle(requireContext());
    }

    private fun onAnimListResult(
        fragment: ToolHomeFragment,
        result: ResponseResult<*>,
    ) {
        if (result.isReqSuccess) {
            // A failed request leaves the grid as it was.
            fragment.animAdapter.setList((result.t as ChargeGifAnimResult?)?.list)
        }
    }

    private fun onItemClick(
        fragment: ToolHomeFragment,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        // The cast assumes every adapter item is a ChargeGifAnim.
        val item: ChargeGifAnimResult.ChargeGifAnim = adapter.getItem(position) as ChargeGifAnimResult.ChargeGifAnim
        ToolChargeGifPreviewFragment.start(fragment.requireActivity(), item.url)
    }

    private fun updateDurationText() {
        // The minutes are the level times 12.2. For example, 57 gives 695.4 minutes: hours is 11
        // and minutes is 35 (the fraction is dropped), which shows as "11小时35分钟".
        val totalMinutes: Double = BatteryUtils.batteryLevel(context) * 12.2
        val hours = floor(totalMinutes / 60).toInt()
        val minutes = (totalMinutes % 60).toInt()

        val textBuilder = SpannableStringBuilder()
        // A zero part is left out: level 4 gives 48.8 minutes and shows only "48分钟". Level 0
        // leaves the text empty.
        if (hours > 0) {
            // Values under 10 get a leading zero, so 5 shows as "05".
            val durationText = if (hours < 10) "0$hours" else hours.toString()
            textBuilder.append(durationText)
            textBuilder.append("小时")

            val label = SpannableString("小时")
            //设置大小
            val sizeSpan = AbsoluteSizeSpan(20, true)
            label.setSpan(sizeSpan, 0, label.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The unit is appended as plain text, then its last two characters are swapped for a
            // copy carrying a 20dp span. Only the unit is resized; the digits keep the view's own
            // size.
            val start = textBuilder.length - 2 // 因为"小时"是两个字符
            val end = textBuilder.length
            textBuilder.replace(start, end, label)      // 用带字号的"小时"替换末尾文字
        }
        if (minutes > 0) {
            val durationText = if (minutes < 10) "0$minutes" else minutes.toString()
            textBuilder.append(durationText)
            textBuilder.append("分钟")
            val label = SpannableString("分钟")
            //设置大小
            val sizeSpan = AbsoluteSizeSpan(20, true)
            label.setSpan(sizeSpan, 0, label.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val start = textBuilder.length - 2 // 因为"分钟"是两个字符
            val end = textBuilder.length
            textBuilder.replace(start, end, label)      // 用带字号的"分钟"替换末尾文字
        }

        mDatabind.tvValueExpectedTime.text = textBuilder
    }

    /**
     * Each action opens a new fragment inside BaseReplaceFragmentActivity from the hosting
     * activity.
     */
    inner class ToolHomeClicks {
        //打开充电历史
        fun onFirstAction() {
            BaseReplaceFragmentActivity.start(
                ToolChargeHistoryFragment(),
                requireActivity()
            )
        }

        //健康检测页面
        fun onSecondAction() {
            BaseReplaceFragmentActivity.start(
                ToolChargeCheckFragment(),
                requireActivity()
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
