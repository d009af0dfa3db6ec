/*
 * The main screen, with three pages in a ViewPager tied to a bottom navigation bar. Tapping a nav
 * item switches pages through onNavigationItemSelected. Other code can ask for a tab through
 * appViewModel.selectedTabLive, and handleTabSelected applies that request to both the pager and
 * the bar's selection. initView also registers a battery receiver and attaches a SplashView over
 * the activity.
 */
package com.weldeza.home.health.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.navigation.NavigationBarView
import com.garrilix.common.app.appViewModel
import com.garrilix.common.receiver.BatteryChangingReceiver
import com.garrilix.mvvm.base.BaseDbActivity
import com.garrilix.mvvm.ext.setupBottomNav
import com.garrilix.mvvm.ext.setupViewPager
import com.garrilix.walk.home.view.EarnHomeFragment
import com.garrilix.walk.widget.SplashView
import com.garrilix.ylcd.ui.fragment.ToolChargingStationFragment
import com.garrilix.ylcd.ui.fragment.ToolHomeFragment
import com.weldeza.home.R
import com.weldeza.home.databinding.ActivityToolHwMainBinding
import com.weldeza.home.health.viewmodel.MainViewModel

@Route(path = "/library_mvvm/ToolHWMainActivity")
class ToolHWMainActivity : BaseDbActivity<MainViewModel, ActivityToolHwMainBinding>(),
    NavigationBarView.OnItemSelectedListener {

    /**
     * The observer is tied to this activity, so tab requests are applied only while it is active.
     */
    override fun createObserver() {
        super.createObserver()
        //获取选中的底部导航位置
        appViewModel.selectedTabLive.observeInActivity(this) {
            handleTabSelected(this, it)
        }
    }

    /**
     * Setting selectedItemId notifies the item-selected listener, which sets the pager again
     * without animation. An index outside 0 to 2 moves only the pager and leaves the bar
     * unchanged.
     */
    private fun handleTabSelected(mainActivity: ToolHWMainActivity, tabIndex: Int) {
        // ViewPager 切换到对应 Tab
        mainActivity.mDatabind.viewPager.currentItem = tabIndex
        when (tabIndex) {
            0 -> mainActivity.mDatabind.bottomNavigation.selectedItemId = R.id.navigation_main
            1 -> mainActivity.mDatabind.bottomNavigation.selectedItemId = R.id.navigation_second
            2 -> mainActivity.mDatabind.bottomNavigation.selectedItemId = R.id.navigation_third
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        /*信息广播*/
        registerBatteryReceiver()
        //图标使用原本的颜色
        mDatabind.bottomNavigation.itemIconTintList = null
        // 设置底部导航栏的点击监听
        mDatabind.bottomNavigation.setOnItemSelectedListener(this)
        mDatabind.bottomNavigation.setupBottomNav(
            R.id.navigation_main, R.id.navigation_second, R.id.navigation_third
        )
        // 设置底部导航栏的点击监听
        mDatabind.bottomNavigation.setOnItemSelectedListener(this)
        // The pages must stay in the same order as navigation_main, navigation_second and
        // navigation_third, because indices 0 to 2 link the two.
        setupExtras()
        // The SplashView is attached last, after the pages and the navigation bar are set up.
        SplashView(this).attachToActivity()
    }


    /**
     * 底部导航栏的item点击监听
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // 切换到对应Fragment
        when (item.itemId) {
            R.id.navigation_main -> {
                // Passing false jumps straight to the page with no scroll animation. Returning
                // true lets the bar show the item as selected.
                mDatabind.viewPager.setCurrentItem(0, false)
                return true
            }

            R.id.navigation_second -> {
                mDatabind.viewPager.setCurrentItem(1, false)
                return true
            }

            R.id.navigation_third -> {
                mDatabind.viewPager.setCurrentItem(2, false)
                return true
            }

            else -> return false
        }
    }

    private fun registerBatteryReceiver() {
        val receiver = BatteryChangingReceiver()
        // The receiver is created and registered against this activity each time initView runs.
        receiver.register(this)

    }



    private fun setupExtras() {
        // The pages in bottom-nav order; the third is the earn home.
        mDatabind.viewPager.setupViewPager(this, arrayListOf(ToolHomeFragment(),
            ToolChargingStationFragment(), EarnHomeFragment()))
    }
}
