/*
 * Holds one shared, lazily created LiveData of FunctionGroupInfo lists, so every getInstance
 * caller observes and updates the same object instead of separate copies.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData

class FunctionDefaultHasHandleLiveData : MutableLiveData<List<FunctionGroupInfo>>() {
    companion object {
        private var infoLiveData: FunctionDefaultHasHandleLiveData? = null
        fun getInstance(): FunctionDefaultHasHandleLiveData {
            if (infoLiveData == null) {
                infoLiveData = FunctionDefaultHasHandleLiveData()
            }
            return infoLiveData!!
        }
    }
}
