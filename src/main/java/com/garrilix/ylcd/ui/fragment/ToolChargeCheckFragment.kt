/*
 * Runs a charging check: the user starts it while plugged in and at 80% or below, and a
 * ChargeTimer then counts elapsed time while the global charging-state LiveData is watched. The
 * first charging emission whose battery level differs from the starting level calls refreshStats.
 * refreshStats fills in the level range, time per percent, gained capacity, rate and power, then
 * stops the timer and shows the finished state. Unplugging during a check stops it and resets the
 * UI. isChecking and startBattery are the shared state, and startCheck must run first so
 * startBattery holds the baseline.
 */
package com.garrilix.ylcd.ui.fragment

import android.content.Context
import android.os.BatteryManager
import android.os.Bundle
import com.garrilix.common.app.appViewModel
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.BatteryUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.ylcd.common.utils.ChargeTimer
import com.garrilix.ylcd.databinding.FragmentToolChargeCheckBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.ActivityHelper

class ToolChargeCheckFragment : BaseDbFragment<BaseViewModel, FragmentToolChargeCheckBinding>() {

    /**
     * Created in initData; its tick callback supplies elapsed milliseconds, and refreshStats reads
     * its elapsed property.
     */
    lateinit var mChargeTimer: ChargeTimer

    /** UI 层的“是否正在检测”标志 */
    var isChecking = false
        /**
         * Writable only inside this fragment: startCheck sets it, and stopCheck and refreshStats
         * clear it.
         */
        private set

    /** 检测开始时电量 */
    private var startBattery = 0

    override fun createObserver() {
        // An emission that matches neither case below, such as any emission while no check is
        // running, is ignored.
        super.createObserver()
        // 监听全局充电状态
        appViewModel.chargingState.observeInFragment(this) { charging ->
            when {
                // 1) 拔线了
                !charging && isChecking -> {
                    // Unplugged mid-check, so stop the timer and restore the idle UI before
                    // telling the user.
                    stopCheck()
                    ToastHelper.showToast("充电线已被拔掉，检测失败！")
                }

                // 3) 插着电，且检测中，且电量变化了
                charging && isChecking -> {
                    // The level is re-read on every charging emission: with a start of 50, a
                    // reading of 50 keeps waiting and a reading of 51 finishes the check.
                    val newLevel = BatteryUtils.getBatteryLevel(context)
                    if (newLevel != startBattery) {
                        refreshStats()    // 刷新剩余电量、剩余时间、充电功率
                    }
                }

            }
        }
    }

    // 首先是检测，点击开始就是开始检测，然后同时显示提示已经开始检测，然后定时器开始计时，切换为检测中，然后再结束检测后刷新数值，切换显示检测完成，停止定时器，切换为检测完成
    override fun initData() {
        // Each timer tick is posted to the UI thread to update tvElapsed; if the fragment has no
        // activity, that update is dropped.
        super.initData()
        // 初始化定时器
        mChargeTimer = ChargeTimer { elapsed ->
            activity?.runOnUiThread {
                // 更新已充电时长
                mDatabind.tvElapsed.setValue(formatElapsed(elapsed))
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        ActivityHelper.initStatusBar(mActivity)
        mDatabind.apply {
            // Binds the starter into the layout, so the layout's check action calls onCheckClick.
            setAutoStarter(ChargeCheckAutoStarter())
        }
        // 关闭按钮
        mDatabind.titleBar.leftView.setOnClickListener {
            requireActivity().finish()
        }
    }

    /**
     * 布局中绑定的检测入口，未在检测中时开始检测
     */
    inner class ChargeCheckAutoStarter() {
        fun onCheckClick() {
            // Repeat taps during a check are ignored, so the timer and the baseline are not
            // restarted.
            if (this@ToolChargeCheckFragment.isChecking) return    // 已检测中，不处理
            startCheck()
        }
    }


    /** 真正执行检测的逻辑 */
    private fun startCheck() {
        // 必须插着电才能测
        if (!BatteryUtils.isCharging(requireContext())) {
            // A check can't start unplugged, because the level change it waits for needs charging.
            ToastHelper.showToast("连接充电线后才能进行检测！")
            return
        }
        // 电量限制
        val level = BatteryUtils.getBatteryLevel(context)
        // Only 80% or less proceeds: 80 starts a check, 81 is refused.
        if (level > 80) {
            ToastHelper.showToast("检测失败，请在电量80%以下检测！")
            return
        }
        // 开始检测：显示提示 → 启动定时器
        isChecking = true
        // Baseline for the level difference computed in refreshStats.
        startBattery = level
        showChecking()
        mChargeTimer.start()
    }

    /** 停止检测，恢复未检测状态 */
    private fun stopCheck() {
        // 停止定时器并恢复未检测界面
        mChargeTimer.stop()
        // Also called from onDestroyView, so the timer is stopped whenever the view goes away.
        isChecking = false
        resetUi()
    }

    /**
     * 刷新充电数据：剩余电量、剩余时间、充电功率等
     */
    private fun refreshStats() {
        // 剩余电量
        val currLevel = BatteryUtils.getBatteryLevel(context)
        // Percent gained since start, e.g. 50 to 53 gives 3.
        val deltaLevel = currLevel - startBattery
        // 经过时间
        val elapsedMs = mChargeTimer.elapsed
        // 充电电量
        mDatabind.tvStartBattery
            .setValue("$startBattery%-${currLevel}%")
        mDatabind.tvTimeLeft
            .setValue(formatTimeLeft(elapsedMs, deltaLevel))
        // 计算充电容量 (mAh)
        val totalCapacity = BatteryUtils.getBatteryCapacity(context, true)
        // Treats each percent as one hundredth of total capacity: 4000 mAh with a delta of 3 gives
        // 120.0 mAh.
        val actualCapacityMah = totalCapacity.toDouble() / 100 * deltaLevel
        mDatabind.tvCapacity.setValue("${actualCapacityMah}mAh")
        // 计算充电速度：mAh/分钟
        computeChargeRate(elapsedMs, actualCapacityMah).let {
            // The rate is truncated to whole mAh per minute: 120 mAh over 600000 ms, which is 10
            // minutes, shows 12.
            mDatabind.tvRate.setValue("${it.toInt()}mAh/分钟")
        }
        val batteryManager = context?.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        // Instantaneous current from BatteryManager, reported in microamperes.
        val current = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW).toDouble()
        val voltage = BatteryUtils.getBatteryVoltage(context)
        // computeWatts multiplies microamperes by the voltage, taken as millivolts, and divides by
        // 1e9, e.g. 2,000,000 × 4000 / 1e9 = 8.0 W.
        computeWatts(current, voltage).let {
            mDatabind.tvPower.setValue("${it}W")
        }
        // One level change completes the check, so the timer stops here and the finished state is
        // shown instead of the reset UI.
        mChargeTimer.stop()
        isChecking = false
        showFinished()
    }





    fun computeChargeRate(elapsedMs: Long, actualCapacityMah: Double): Double {
        val batteryManager = context?.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW)
        return actualCapacityMah / (elapsedMs / 60000.0)
    }

    // computeWatts 单位 W（瓦特）
    fun computeWatts(current: Double, voltageMv: Double) = current * voltageMv / 1_000_000_000.0


    /**
     * 充电完成时调用，可用于显示完成提示和结果
     */
    private fun showFinished() {
        mDatabind.tvCheckState.text = "检测完成"
        // The hint text stays unchanged but hidden; resetUi and showChecking make it visible
        // again.
        mDatabind.tvCheckHint.invisible()
    }

    /**
     * Stops the timer and clears the check state before the view is released, even when no check
     * is running.
     */
    override fun onDestroyView() {
        // 取消定时器回调
        stopCheck()
        super.onDestroyView()
    }

    /**
     * 恢复未检测状态的界面
     */

    private fun resetUi() {
        if (mDatabind == null) return
        mDatabind.tvCheckState.text = "开始检测"
        mDatabind.tvCheckHint.text = "测试结果将在几分钟后出现"
        mDatabind.tvCheckHint.visible()
    }

    private fun showChecking() {
        mDatabind.tvCheckState.text = "检测中"
        mDatabind.tvCheckHint.text = "测试结果将在几分钟后出现"
        mDatabind.tvCheckHint.visible()
    }

    /**
     * 把毫秒转成“XmYs”或“Ys”形式
     */
    private fun formatElapsed(ms: Long): String {
        // Whole seconds are split into minutes and seconds, e.g. 125000 ms gives 2m5s and 45000 ms
        // gives 45s; single digits are not zero-padded.
        val totalSec = ms / 1000
        val min = totalSec / 60
        val sec = totalSec % 60
        return if (min > 0) {
            val prefix = if (min < 10) min.toString() else "%02d".format(min)
            val suffix = if (sec < 10) sec.toString() else "%02d".format(sec)
            "${prefix}m${suffix}s"
        } else {
            val suffix = if (sec < 10) sec.toString() else "%02d".format(sec)
            "${suffix}s"
        }
    }

    private fun formatTimeLeft(ms: Long, deltaLevel: Int): String {
        // With no level gained there is no time per percent to derive.
        if (deltaLevel <= 0) return "-"

        // Time per 1%: 300000 ms over 2 percent is 150000 ms, which formats as 2分30秒/1%.
        val perPercentMs = ms / deltaLevel

        val seconds = (perPercentMs / 1000) % 60
        val minutes = (perPercentMs / (1000 * 60)) % 60
        // Hours are not wrapped, so long durations keep growing in the hours field.
        val hours = (perPercentMs / (1000 * 60 * 60))

        return when {
            hours > 0 -> String.format("%d小时%d分%d秒/1%%", hours, minutes, seconds)
            minutes > 0 -> String.format("%d分%d秒/1%%", minutes, seconds)
            else -> String.format("%d秒/1%%", seconds)
        }
    }
}
