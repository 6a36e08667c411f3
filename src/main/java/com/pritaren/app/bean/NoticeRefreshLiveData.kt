/*
 * Shares one Boolean LiveData across all callers. getInstance creates it on the first call and
 * returns the same instance on every later call.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData

class NoticeRefreshLiveData : MutableLiveData<Boolean>() {

    companion object {
        private var infoLiveData: NoticeRefreshLiveData? = null
        fun getInstance(): NoticeRefreshLiveData {
                if (infoLiveData == null) {
                    infoLiveData = NoticeRefreshLiveData()
                }
                return infoLiveData!!
            }
    }


}
