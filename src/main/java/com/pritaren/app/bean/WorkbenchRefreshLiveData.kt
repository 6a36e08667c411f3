/*
 * A Boolean LiveData for workbench refresh signals, shared through one lazily created instance
 * held in the companion.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData

class WorkbenchRefreshLiveData : MutableLiveData<Boolean>() {
    companion object {
        val instance: WorkbenchRefreshLiveData
            /**
             * The JVM getter is renamed to instanceOf because its default name would clash with
             * getInstance().
             */
            @JvmName("instanceOf") get() = getInstance()
        private var infoLiveData: WorkbenchRefreshLiveData? = null
        fun getInstance(): WorkbenchRefreshLiveData {
            if (infoLiveData == null) {
                infoLiveData = WorkbenchRefreshLiveData()
            }
            return infoLiveData!!
        }
    }
}
