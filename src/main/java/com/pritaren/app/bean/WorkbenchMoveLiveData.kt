/*
 * Keeps one process-wide LiveData of String values, built on the first getInstance call and shared
 * by every observer.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData

class WorkbenchMoveLiveData : MutableLiveData<String>() {
    companion object {
        private var infoLiveData: WorkbenchMoveLiveData? = null
        fun getInstance(): WorkbenchMoveLiveData {
            if (infoLiveData == null) {
                infoLiveData = WorkbenchMoveLiveData()
            }
            return infoLiveData!!
        }
    }
}
