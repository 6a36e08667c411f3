/*
 * Lazily creates one shared String LiveData that every caller of getInstance observes or posts to.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData

class RefreshSuccessLiveData : MutableLiveData<String>() {

    companion object{

        private var infoLiveData: RefreshSuccessLiveData? = null

        /**
         * Builds the instance only when none exists yet, then returns it.
         */
        fun getInstance(): RefreshSuccessLiveData {
            if (infoLiveData == null) {
                infoLiveData = RefreshSuccessLiveData()
            }
            return infoLiveData!!
        }
    }
}
