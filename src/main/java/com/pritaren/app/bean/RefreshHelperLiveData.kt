/*
 * Lazily creates one shared Boolean LiveData, so observers and posters meet on one stream.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData

class RefreshHelperLiveData : MutableLiveData<Boolean>() {

    companion object{

        private var infoLiveData: RefreshHelperLiveData? = null

        /**
         * The first call creates the instance; every later call returns that same one.
         */
        fun getInstance(): RefreshHelperLiveData {
            if (infoLiveData == null) {
                infoLiveData = RefreshHelperLiveData()
            }
            return infoLiveData!!
        }
    }
}
