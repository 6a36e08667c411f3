/*
 * Posts location JSON through Repository on viewModelScope and publishes the response to LiveData.
 * The LiveData is created lazily on first access, so observers should read locationLiveData,
 * because locationInfo stays null until then.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pritaren.app.network.Repository
import com.pritaren.app.network.entity.ApiResponse
import kotlinx.coroutines.launch

/**
 * The type Web view view model.
 */
class WebViewViewModel : ViewModel() {
    // LiveData
    var locationInfo: MutableLiveData<ApiResponse<String>>? = null
    val locationLiveData: MutableLiveData<ApiResponse<String>>? get() {
        if (locationInfo == null) {
            locationInfo = MutableLiveData()
        }
        return locationInfo
    }
    // 获取经纬度信息
    fun getLocation(json: String) {
        //协程发起请求
        viewModelScope.launch {
            // The launch runs on the main dispatcher of viewModelScope, so setting value here is
            // allowed, and the request is cancelled when the view model is cleared.
            locationLiveData?.value = Repository().postlocation(json) as ApiResponse<String>
        }
    }
}
