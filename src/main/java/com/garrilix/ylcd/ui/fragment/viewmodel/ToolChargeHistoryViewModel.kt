package com.garrilix.ylcd.ui.fragment.viewmodel

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.ThreadUtils
import com.garrilix.ylcd.common.bean.ChargeRecordBean
import com.garrilix.ylcd.common.utils.ChargeRecordUtil

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolChargeHistoryViewModel : BaseViewModel() {
    /**
     * Either the whole list or any group's record list may be null.
     */
    val records = MutableLiveData<List<Pair<String, List<ChargeRecordBean>?>>?>()

    private fun loadRecords(viewModel: ToolChargeHistoryViewModel) {
        val recordList = ChargeRecordUtil.loadChargeRecords()
        viewModel.records.postValue(recordList)
    }

    fun loadHistory() {
        // The load runs through a ThreadUtils executor, so the result goes out with postValue,
        // which hands it to the main thread.
        ThreadUtils.ቾ().execute { this.let(::loadRecords) }
    }


}
