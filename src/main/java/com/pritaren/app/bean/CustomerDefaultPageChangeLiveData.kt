/*
 * Keeps one shared String LiveData that signals a switch of the customer default page.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData

/**
 * 客户默认页切换的全局单例 LiveData
 */
class CustomerDefaultPageChangeLiveData : MutableLiveData<String>() {

    companion object {
        private var infoLiveData: CustomerDefaultPageChangeLiveData? = null
        /**
         * Builds the instance on the first call, and every later call returns that same object, so
         * all observers and posters share one value.
         */
        fun getInstance() = if (infoLiveData == null) {
                infoLiveData = CustomerDefaultPageChangeLiveData()
                infoLiveData!!
            } else {
                infoLiveData!!
            }

    }

}
