/*
 * Lazily creates one shared live data of pop-window API responses on the first getInstance call,
 * so every caller observes and posts to that same object afterwards.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData
import com.pritaren.app.network.entity.ApiResponse

class RecruitPopLiveData : MutableLiveData<ApiResponse<RecruitPopInfo>>() {
    companion object {
        private var infoLiveData: RecruitPopLiveData? = null

        /**
         * 单例模式创建
         */
        fun getInstance(): RecruitPopLiveData {
            if (infoLiveData == null) {
                infoLiveData = RecruitPopLiveData()
            }
            return infoLiveData!!
        }
    }
}
