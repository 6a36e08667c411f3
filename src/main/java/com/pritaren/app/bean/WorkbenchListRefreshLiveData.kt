/*
 * Keeps one process-wide LiveData of WorkbenchRefreshInfo, so a value set from any caller reaches
 * every observer.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData

class WorkbenchListRefreshLiveData : MutableLiveData<WorkbenchRefreshInfo>() {
    companion object {
        private var infoLiveData: WorkbenchListRefreshLiveData? = null
        /**
         * Builds the instance on the first call; each later call returns that same object.
         */
        fun getInstance(): WorkbenchListRefreshLiveData {
            if (infoLiveData == null) {
                infoLiveData = WorkbenchListRefreshLiveData()
            }
            return infoLiveData!!
        }
    }
}
