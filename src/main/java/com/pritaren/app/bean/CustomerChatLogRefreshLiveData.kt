/*
 * Keeps one lazily created Boolean LiveData, reachable only through getInstance().
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData

class CustomerChatLogRefreshLiveData : MutableLiveData<Boolean?>() {
    companion object {
        private var infoLiveData: CustomerChatLogRefreshLiveData? = null

        /**
         * Creates the instance on the first call and returns that same one afterwards.
         */
        fun getInstance(): CustomerChatLogRefreshLiveData {
                if (infoLiveData == null) {
                    infoLiveData = CustomerChatLogRefreshLiveData()
                }
                return infoLiveData!!
            }
    }


}
