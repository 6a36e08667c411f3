/*
 * Keeps one lazily created LiveData of WorkbenchDetailInfo, shared by every caller of getInstance
 * or instance.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData

class TaskStateChangeLiveData : MutableLiveData<WorkbenchDetailInfo>() {

    companion object {

        val instance: TaskStateChangeLiveData

            /**
             * Renamed so this getter does not clash with getInstance() on the JVM.
             */
            @JvmName("instanceOf") get() = getInstance()
        private var infoLiveData: TaskStateChangeLiveData? = null

        fun getInstance(): TaskStateChangeLiveData {
            if (infoLiveData == null) {
                infoLiveData = TaskStateChangeLiveData()
            }
            return infoLiveData!!
        }
    }
}
