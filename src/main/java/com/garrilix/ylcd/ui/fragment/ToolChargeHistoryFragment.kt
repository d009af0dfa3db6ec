/*
 * Shows battery charge records from ToolChargeHistoryViewModel in a single-column RecyclerView.
 * initView sets up the list and its spacing, hides the empty placeholder and asks the view model
 * to load history. The records LiveData observed in createObserver then either fills the adapter
 * or shows the placeholder, using the adapter created in initView.
 */
package com.garrilix.ylcd.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.common.widget.GridSpacingItemDecoration
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.ylcd.databinding.FragmentToolChargeHistoryBinding
import com.garrilix.ylcd.ui.fragment.adapter.BatteryRecordRootAdapter
import com.garrilix.ylcd.ui.fragment.viewmodel.ToolChargeHistoryViewModel
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.ActivityHelper
import unnamed.DimenUtils

class ToolChargeHistoryFragment : BaseDbFragment<ToolChargeHistoryViewModel, FragmentToolChargeHistoryBinding>() {

    lateinit var adapter: BatteryRecordRootAdapter


    override fun initView(savedInstanceState: Bundle?) {
        ActivityHelper.initStatusBar(mActivity)
        // 关闭按钮
        mDatabind.titleBar.leftView.setOnClickListener {
            requireActivity().finish()
        }

        adapter = BatteryRecordRootAdapter()

        mDatabind.rvRecords.layoutManager = LinearLayoutManager(requireContext())
        mDatabind.rvRecords.adapter = adapter

        // 15 dp between items and at the edges, with a span count of 1 to match the linear layout.
        val spacing = DimenUtils.dpToPx(15)
        val edgeSpacing = DimenUtils.dpToPx(15)
        mDatabind.rvRecords.addItemDecoration(
            GridSpacingItemDecoration(
                1,
                spacing,
                edgeSpacing,
                true
            )
        )
        // The placeholder stays hidden until the records LiveData delivers a list.
        hideEmptyViews()
        mViewModel.loadHistory()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun hideEmptyViews() {
        mDatabind.ivEmpty.gone()
        mDatabind.tvEmpty.gone()
    }

    private fun showEmptyViews() {
        mDatabind.ivEmpty.visible()
        mDatabind.tvEmpty.visible()
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.records.observe(this) { list ->
            if (list.isNotEmpty()) {
                adapter.setList(list)
                hideEmptyViews()
            } else {
                // An empty list only shows the placeholder; rows already set on the adapter are
                // not cleared.
                showEmptyViews()
            }
        }
    }
}
