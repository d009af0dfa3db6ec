/*
 * Shows charging-station content one page at a time. initView asks the view model for the next
 * page, and the stationResult observer writes each reply into the view and shows or hides the left
 * and right buttons. Those buttons call refresh or loadNextPage, so every later reply comes back
 * through the same observer.
 */
package com.garrilix.ylcd.ui.fragment

import android.os.Bundle
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.ylcd.common.bean.ChargingStationReuslt
import com.garrilix.ylcd.common.bean.ResponseResult
import com.garrilix.ylcd.databinding.FragmentToolChargingStationBinding
import com.garrilix.ylcd.ui.fragment.viewmodel.ToolChargingStationViewModel
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

class ToolChargingStationFragment : BaseDbFragment<ToolChargingStationViewModel, FragmentToolChargingStationBinding>() {
    /**
     * A failed request changes nothing. If a successful reply has a null body, the text is cleared
     * but both buttons keep their last visibility.
     */
    private fun handleResult(fragment: ToolChargingStationFragment, result: ResponseResult<*>) {
        if (result.isReqSuccess) {
            fragment.mDatabind.tvXhContent.text = (result.t as ChargingStationReuslt?)?.xh_content

            (result.t as ChargingStationReuslt?)?.let {
                // Only the value 1 shows a button; is_prev 0 or any other value hides btnLeft.
                if (it.is_prev == 1) {
                    fragment.mDatabind.btnLeft.visible()
                } else {
                    fragment.mDatabind.btnLeft.gone()
                }
                if (it.is_next == 1) {
                    fragment.mDatabind.btnRight.visible()
                } else {
                    fragment.mDatabind.btnRight.gone()
                }
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.stationResult.observe(this) { result -> handleResult(this, result) }
    }

    override fun initView(bundle: Bundle?) {
        mViewModel.loadNextPage()
        mDatabind.setClickProxy(ToolChargingStationClicks())
    }

    inner class ToolChargingStationClicks {
        fun onLeftClick() {
            mViewModel.refresh()
        }

        fun onRightClick() {
            mViewModel.loadNextPage()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
