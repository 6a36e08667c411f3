/*
 * Shared String LiveData: getInstance creates it on the first call and returns that same object
 * afterwards, so senders and observers meet.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData

class WX2AppLiveData : MutableLiveData<String>() {
    companion object {
        private var infoLiveData: WX2AppLiveData? = null
        fun getInstance(): WX2AppLiveData {
            if (infoLiveData == null) infoLiveData = WX2AppLiveData()
            return infoLiveData!!
        }
    }

}
