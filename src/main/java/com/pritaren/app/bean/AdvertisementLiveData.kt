/*
 * Gives one shared MutableLiveData that carries an ApiResponse<AdvertisementInfo>, so every caller
 * observes or posts on the same object.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData
import com.pritaren.app.network.entity.ApiResponse

class AdvertisementLiveData : MutableLiveData<ApiResponse<AdvertisementInfo>> (){
    companion object {
        private var infoLiveData: AdvertisementLiveData? = null
        /**
         * 使用单例，返回一个AdvertisementLiveData对象
         */
        fun getInstance(): AdvertisementLiveData {
                // The instance is made on the first call, and every later call returns that stored
                // object.
                if (infoLiveData == null) {
                    infoLiveData = AdvertisementLiveData()
                }
                return infoLiveData!!
            }
    }
}
