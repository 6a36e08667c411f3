/*
 * App-wide LiveData carrying a Boolean that signals a refresh of the workbench top counts.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData

/**
 * 监听刷新workbench 顶部数量
 */
class WorkbenchTopNumRefreshLiveData : MutableLiveData<Boolean>() {

    companion object {
        private var infoLiveData: WorkbenchTopNumRefreshLiveData? = null

        /**
         * Builds the instance on the first call, so every poster and observer reaches the same
         * object.
         */
        fun getInstance(): WorkbenchTopNumRefreshLiveData {
            if (infoLiveData == null) {
                infoLiveData = WorkbenchTopNumRefreshLiveData()
            }
            return infoLiveData!!
        }
    }
}
