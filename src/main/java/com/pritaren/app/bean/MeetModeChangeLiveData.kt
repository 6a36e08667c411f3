/*
 * Provides one shared Boolean LiveData, created on the first getInstance call and returned
 * unchanged afterwards, so all callers observe and post to the same object.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData

class MeetModeChangeLiveData : MutableLiveData<Boolean>() {
    companion object {
        private var infoLiveData: MeetModeChangeLiveData? = null
        fun getInstance(): MeetModeChangeLiveData {
            if (infoLiveData == null) {
                infoLiveData = MeetModeChangeLiveData()
            }
            return infoLiveData!!
        }
    }
}
