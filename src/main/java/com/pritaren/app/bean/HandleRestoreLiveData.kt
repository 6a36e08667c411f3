/*
 * Shared Boolean LiveData: getInstance creates one object on its first call and returns that same
 * object to later callers.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData

class HandleRestoreLiveData : MutableLiveData<Boolean>() {
    companion object {
        private var infoLiveData: HandleRestoreLiveData? = null
        fun getInstance(): HandleRestoreLiveData {
            if (infoLiveData == null) {
                infoLiveData = HandleRestoreLiveData()
            }
            return infoLiveData!!
        }
    }
}
