/*
 * Shares one lazily created LiveData of switch-info API responses among its callers through
 * getInstance.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData
import com.pritaren.app.network.entity.ApiResponse

/**
 * 开关详细信息livedata
 */
class SwitchInfoLiveData : MutableLiveData<ApiResponse<SwitchInfo>>() {


    //单例模式
    companion object {

        private var infoLiveData: SwitchInfoLiveData? = null
        fun getInstance(): SwitchInfoLiveData {
            // Created on the first call; each later call returns that same stored instance.
            if (infoLiveData == null) {
                infoLiveData = SwitchInfoLiveData()
            }
            return infoLiveData!!
        }
    }
}
