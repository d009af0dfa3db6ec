/*
 * Requests charging station pages and publishes each outcome in stationResult as a success flag
 * plus data. stationId keeps the id from the last successful result and is sent as the cursor by
 * both refresh and loadNextPage, which differ only in load type 1 or 2.
 */
package com.garrilix.ylcd.ui.fragment.viewmodel

import androidx.lifecycle.MutableLiveData

import com.garrilix.ylcd.common.bean.ChargingStationReuslt
import com.garrilix.ylcd.common.bean.ResponseResult

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import unnamed.RequestCallback
import unnamed.RequestRepository

class ToolChargingStationViewModel : BaseViewModel() {
    private val request: RequestRepository by lazy { RequestRepository() }
    val stationResult = MutableLiveData<ResponseResult<ChargingStationReuslt?>>()
    private fun requestStations(lastStationId: Int, loadType: Int) {
        request.getChargingStations(lastStationId, loadType,  RequestCallback({ result ->
            setStationId(result?.id?:0)
            // A null result or a null id resets the cursor to 0.
            stationResult.setValue(ResponseResult(true, result))

        }) {
            // A failure reports false with null data and leaves stationId as it was.
            stationResult.setValue(ResponseResult(false, null))
        })
    }

    private var stationId = 0
     fun setStationId(id:Int){
         this.stationId =id
     }


    fun loadNextPage() {
        requestStations(stationId, 2)
    }

    fun refresh() {
        requestStations(stationId, 1)
    }
}
