/*
 * Lazily creates one shared LiveData carrying RefreshTaskInfo pairs of old and new task ids.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData

class RefreshTaskLiveData : MutableLiveData<RefreshTaskInfo>() {

    companion object{

        private var infoLiveData: RefreshTaskLiveData? = null

        /**
         * The first call creates the instance; each later call reuses it.
         */
        fun getInstance(): RefreshTaskLiveData {
            if (infoLiveData == null) {
                infoLiveData = RefreshTaskLiveData()
            }
            return infoLiveData!!
        }
    }
}
