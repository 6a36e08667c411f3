/*
 * Shared String LiveData for payment-success messages; getInstance builds it on first use and
 * returns that one object on every later call.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData

class WXPaySuccessLiveData : MutableLiveData<String>() {
    companion object {
        private var infoLiveData: WXPaySuccessLiveData? = null
        fun getInstance(): WXPaySuccessLiveData {
            if (infoLiveData == null) infoLiveData = WXPaySuccessLiveData()
            return infoLiveData!!
        }
    }

}
