/*
 * Keeps one shared Boolean LiveData in the companion object and creates it lazily on the first
 * getInstance call.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData

class SettingShowLoadingLiveData : MutableLiveData<Boolean>() {
    companion object {
        private var infoLiveData: SettingShowLoadingLiveData? = null
        fun getInstance(): SettingShowLoadingLiveData {
                if (infoLiveData == null) {
                    infoLiveData = SettingShowLoadingLiveData()
                }
                // After the null check above, the field holds an instance, so the non-null
                // assertion does not throw.
                return infoLiveData!!
            }
    }
}
