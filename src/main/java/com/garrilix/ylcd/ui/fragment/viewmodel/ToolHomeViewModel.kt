/*
 * Fetches the charge animation list on each loadGifList call and reports it through gifResult. On
 * success the flag is true and the result may still be null, while on failure the flag is false
 * with null data.
 */
package com.garrilix.ylcd.ui.fragment.viewmodel

import androidx.lifecycle.MutableLiveData

import com.garrilix.ylcd.common.bean.ChargeGifAnimResult
import com.garrilix.ylcd.common.bean.ResponseResult

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import unnamed.RequestCallback
import unnamed.RequestRepository

class ToolHomeViewModel : BaseViewModel() {
    private val request: RequestRepository by lazy { RequestRepository() }
    var gifResult = MutableLiveData<ResponseResult<ChargeGifAnimResult?>>()


    fun loadGifList() {
        // setValue works only on the main thread, so both callbacks must be invoked there.
        request.getGifList( RequestCallback({ result ->
            gifResult.setValue(ResponseResult(true, result))
        }) {
            gifResult.setValue(ResponseResult(false, null))
        })
    }
}
