/*
 * Shows the charging animation over the lock screen. The GIF URL is read from config and loaded
 * into the view. The level text is refreshed whenever chargeStateChanged emits. The activity is
 * closed when an EventBus battery event reports discharging and the device is no longer charging.
 * The EventBus subscription lasts from onCreate to onDestroy, and the screen is kept on only
 * between onResume and onPause.
 */
package com.garrilix.ylcd.ui.charge

import android.annotation.SuppressLint
import android.os.BatteryManager
import android.os.Bundle
import android.view.WindowManager
import com.garrilix.common.app.eventViewModel
import com.garrilix.common.bean.walk.BatteryChangeEvent
import com.garrilix.common.utils.PowerUtil
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.ylcd.databinding.FragmentToolChargeAnimBinding
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityHelper
import unnamed.AppConfig2
import unnamed.ImageLoader
import unnamed.LogUtil

class ToolChargeAnimFragment: BaseDbFragment<BaseViewModel, FragmentToolChargeAnimBinding>()  {
    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        super.createObserver()
        // The value that is emitted is ignored, and the level is read fresh each time.
        eventViewModel.chargeStateChanged.observeInFragment(this) {
            updateBatteryText()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        //获取Window对象
        mActivity.window.apply {
            //展示在锁屏界面之上
            addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
            //解锁
            addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
            //开启硬件加速
            setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            )
        }
        //隐藏View
        ActivityHelper.hideSystemViews(mActivity)
        loadAnimGif()
    }

    private fun loadAnimGif() {
        // When no URL is stored, the empty default is passed to the loader as it is.
        val animGifUrl = AppConfig2.getString("KEY_BATTERY_CHARGE_ANIM_GIF_URL", "")
        ImageLoader.loadGif(requireContext(), animGifUrl, mDatabind.videoSurfaceView)
    }

    /**
     * 监听充电状态变化，未在充电时关闭充电动画页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onBatteryChangeEvent(event: BatteryChangeEvent?) {
        LogUtil.d("BatteryChanging", "onBatteryChangeEvent ---- ")
        // Because the subscription lasts until onDestroy, events can still arrive after the view
        // is gone, so invalid pages return early.
        if (event == null || isPageInvalid()) {
            return
        }
        if (event.isBatteryChanging) {
            LogUtil.i(
                "BatteryChanging",
                "getStatus==" + event.status + "PowerUtil.getLevel==" + PowerUtil.getLevel(mActivity)
            )
            // Only a discharging status closes the page, and it must come while isBatteryChanging
            // is set.
            if (event.status == BatteryManager.BATTERY_STATUS_DISCHARGING) {
                // The live charging state is checked again, so a late discharging event does not
                // close the page while power is still connected.
                if(PowerUtil.isCharging(mActivity)){
                    return
                }
                // This check stops finish from being called twice when several events arrive.
                if(!mActivity.isDestroyed && !mActivity.isFinishing){
                    mActivity.finish()
                }
            }
        }
    }
    override fun onResume() {
        super.onResume()
        /**设置Activity亮屏**/
        mActivity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

    }
    override fun onStop() {
        super.onStop()
    }
    override fun onPause() {
        super.onPause()
        // Clearing the flag here lets the screen sleep once the page leaves the foreground.
        mActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
    private fun updateBatteryText(){
        mDatabind.batteryLevelText.text = "${PowerUtil.getLevel(appContext)}%"
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here, and not in onStart, means battery events are still handled while the
        // page is stopped.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
