/*
 * Keeps one shared LiveData of TaskInfo, so every caller of getInstance observes and posts to the
 * same stream.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData

class TaskInfoStateChangeLiveData : MutableLiveData<TaskInfo>() {

    companion object {
        private var infoLiveData: TaskInfoStateChangeLiveData? = null

        fun getInstance(): TaskInfoStateChangeLiveData {
            // Created on the first call and reused after that.
            if (infoLiveData == null) {
                infoLiveData = TaskInfoStateChangeLiveData()
            }
            return infoLiveData!!
        }
    }
}
