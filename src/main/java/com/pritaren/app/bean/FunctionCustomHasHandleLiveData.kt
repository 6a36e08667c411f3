/*
 * Holds one shared, lazily created LiveData of FunctionGroupInfo lists, so every getInstance
 * caller observes and updates the same object instead of separate copies.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData

class FunctionCustomHasHandleLiveData : MutableLiveData<List<FunctionGroupInfo>>() {
    companion object {
        private var infoLiveData: FunctionCustomHasHandleLiveData? = null
        fun getInstance(): FunctionCustomHasHandleLiveData {
            if (infoLiveData == null) {
                infoLiveData = FunctionCustomHasHandleLiveData()
            }
            return infoLiveData!!
        }
    }
}
