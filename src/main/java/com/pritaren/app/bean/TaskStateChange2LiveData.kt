package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData

class TaskStateChange2LiveData : MutableLiveData<TaskInfo>() {

    companion object {
        private var infoLiveData: TaskStateChange2LiveData? = null

        /**
         * Lazily creates one shared instance, so every observer sees each TaskInfo posted through
         * it.
         */
        fun getInstance(): TaskStateChange2LiveData {
            if (infoLiveData == null) {
                infoLiveData = TaskStateChange2LiveData()
            }
            return infoLiveData!!
        }
    }
}
