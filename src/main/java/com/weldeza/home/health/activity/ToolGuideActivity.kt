/*
 * A guide screen, opened by route path, that shows three ToolGuideFragment pages numbered 1 to 3
 * in a ViewPager. Pressing Back sends the user to the ToolMainActivity route and closes the guide
 * instead of returning to the previous screen.
 */
package com.weldeza.home.health.activity

import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrilix.mvvm.base.BaseDbActivity
import com.garrilix.mvvm.ext.setupViewPager
import com.weldeza.home.R
import com.weldeza.home.databinding.ActivityToolGuideBinding
import com.weldeza.home.health.fragment.ToolGuideFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ActivityHelper
import unnamed.RouteUtils

/**
 * 工具引导页
 */
@Route(path = "/library_mvvm/ToolGuideActivity")
class ToolGuideActivity : BaseDbActivity<BaseViewModel, ActivityToolGuideBinding>() {
    private val fragments = arrayListOf<Fragment>()

    override fun layoutId(): Int = R.layout.activity_tool_guide

    override fun initView(savedInstanceState: Bundle?) {
        ActivityHelper.setupWindow(this)
        // The page order in the list is the order of the pages in the ViewPager.
        fragments.add(ToolGuideFragment.newInstance(1))
        fragments.add(ToolGuideFragment.newInstance(2))
        fragments.add(ToolGuideFragment.newInstance(3))
        mDatabind.vpGuide.setupViewPager(this, fragments)
    }

    /**
     * When the Back key is released, the app navigates first and then calls finish, so the guide
     * leaves the back stack. Other keys go to the default handling.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) {
                RouteUtils.router.navigate("/library_mvvm/ToolMainActivity")
                finish()
                return false
            }
        }
        return super.onKeyUp(keyCode, event)
    }
}
