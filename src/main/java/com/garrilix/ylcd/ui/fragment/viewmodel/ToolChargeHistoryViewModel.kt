/*
 * Loads recent charge records off the main thread: loadHistory runs loadRecords on the IO pool,
 * which reads ChargeRecordUtil and publishes the day groups through records.
 */
package com.garrilix.ylcd.ui.fragment.viewmodel

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.ThreadUtils
import com.garrilix.ylcd.common.bean.ChargeRecordBean
import com.garrilix.ylcd.common.utils.ChargeRecordUtil

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolChargeHistoryViewModel : BaseViewModel() {
    /**
     * The day groups of records, newest first; empty when there are none.
     */
    val records = MutableLiveData<List<Pair<String, List<ChargeRecordBean>>>>()

    private fun loadRecords(viewModel: ToolChargeHistoryViewModel) {
        val recordList = ChargeRecordUtil.getRecentRecords()
        // postValue is required because this runs on a pool thread, where setValue would throw;
        // observers get the list later on the main thread.
        viewModel.records.postValue(recordList)
    }

    fun loadHistory() {
        ThreadUtils.getIoPool().execute { this.let(::loadRecords) }
    }


}
