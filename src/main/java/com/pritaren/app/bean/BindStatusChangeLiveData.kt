/*
 * Keeps one lazily created Boolean LiveData, which every caller of getInstance shares.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData

class BindStatusChangeLiveData : MutableLiveData<Boolean>() {
    companion object {
        private var infoLiveData: BindStatusChangeLiveData? = null

        fun getInstance(): BindStatusChangeLiveData {
            // The first call creates and stores the instance, and later calls return it.
            return infoLiveData ?: BindStatusChangeLiveData().also {
                infoLiveData = it
            }
        }
    }
}
