/*
 * Keeps one shared Boolean LiveData in the companion object and creates it lazily on the first
 * getInstance call.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData

class SettingClearCacheLiveData : MutableLiveData<Boolean>() {
    companion object {
        private var infoLiveData: SettingClearCacheLiveData? = null
        fun getInstance(): SettingClearCacheLiveData {
                if (infoLiveData == null) {
                    infoLiveData = SettingClearCacheLiveData()
                }
                // After the null check above, the field holds an instance, so the non-null
                // assertion does not throw.
                return infoLiveData!!
            }
    }
}
