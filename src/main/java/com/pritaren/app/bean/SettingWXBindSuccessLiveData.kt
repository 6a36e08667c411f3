/*
 * Holds one app-wide Boolean LiveData that is created on the first getInstance() call and returned
 * again on every later call.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData

class SettingWXBindSuccessLiveData : MutableLiveData<Boolean>() {

    companion object {
        private var infoLiveData: SettingWXBindSuccessLiveData? = null

        fun getInstance(): SettingWXBindSuccessLiveData {
            if (infoLiveData == null) {
                infoLiveData = SettingWXBindSuccessLiveData()
            }
            return infoLiveData!!
        }
    }

}
