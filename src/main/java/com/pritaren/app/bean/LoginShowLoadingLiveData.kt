/*
 * Holds one app-wide Boolean LiveData for the login loading state, so observers and posters share
 * a single instance.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData

class LoginShowLoadingLiveData : MutableLiveData<Boolean>() {

    companion object {
        /**
         * Once created, this object is kept for the rest of the process, so late observers receive
         * the last posted value.
         */
        private var infoLiveData: LoginShowLoadingLiveData? = null
        fun getInstance(): LoginShowLoadingLiveData {
                // The instance is created on the first call and reused afterwards.
                if (infoLiveData == null) {
                    infoLiveData = LoginShowLoadingLiveData()
                }
                return infoLiveData!!
            }
    }
}
