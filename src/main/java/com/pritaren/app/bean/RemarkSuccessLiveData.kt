/*
 * Lazily creates one shared String LiveData that every getInstance caller observes or posts to.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData

class RemarkSuccessLiveData : MutableLiveData<String>() {

    companion object{

        private var infoLiveData: RemarkSuccessLiveData? = null

        /**
         * Only the first call creates the instance; later calls return it unchanged.
         */
        fun getInstance(): RemarkSuccessLiveData {
            if (infoLiveData == null) {
                infoLiveData = RemarkSuccessLiveData()
            }
            return infoLiveData!!
        }
    }
}
