/*
 * Shares one lazily created LiveData app-wide, so every caller of getInstance observes the same
 * value.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData

/**
 * The value type is a nullable Boolean, so observers can receive null.
 */
class PreLoginLiveData : MutableLiveData<Boolean?>() {
    companion object {
        private var infoLiveData: PreLoginLiveData? = null
        fun getInstance(): PreLoginLiveData {
                if (infoLiveData == null) {
                    infoLiveData = PreLoginLiveData()
                }
                return infoLiveData!!
            }
    }
}
