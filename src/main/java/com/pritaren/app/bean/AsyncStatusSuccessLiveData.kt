/*
 * Shares one Boolean LiveData through getInstance, so all callers observe the same value.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData

class AsyncStatusSuccessLiveData : MutableLiveData<Boolean>() {
    companion object {
        private var infoLiveData: AsyncStatusSuccessLiveData? = null
        fun getInstance(): AsyncStatusSuccessLiveData {
                // The instance is created lazily on the first call.
                if (infoLiveData == null) {
                    infoLiveData = AsyncStatusSuccessLiveData()
                }
                return infoLiveData!!
            }
    }
}
