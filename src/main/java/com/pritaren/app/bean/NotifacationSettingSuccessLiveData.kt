/*
 * Keeps one lazily created MutableLiveData of String that every `getInstance()` caller shares. The
 * first call builds it, and each later call returns that same object, so one success message
 * reaches all observers.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData

class NotifacationSettingSuccessLiveData : MutableLiveData<String>() {
    companion object {
        private var infoLiveData: NotifacationSettingSuccessLiveData? = null
        fun getInstance(): NotifacationSettingSuccessLiveData {
            if (infoLiveData == null) {
                infoLiveData = NotifacationSettingSuccessLiveData()
            }
            return infoLiveData!!
        }
    }

}
