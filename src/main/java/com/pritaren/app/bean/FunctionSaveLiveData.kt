/*
 * Provides one process-wide MutableLiveData of Boolean, kept in a companion field so every caller
 * observes the same value.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData

class FunctionSaveLiveData : MutableLiveData<Boolean>() {
    companion object {
        private var infoLiveData: FunctionSaveLiveData? = null
        fun getInstance(): FunctionSaveLiveData {
                // The first call creates the instance; later calls return the stored one.
                infoLiveData =
                    infoLiveData ?: FunctionSaveLiveData()
                return infoLiveData!!
            }
    }
}
