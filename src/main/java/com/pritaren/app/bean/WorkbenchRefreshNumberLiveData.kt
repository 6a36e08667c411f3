/*
 * Holds one shared Boolean LiveData that observers watch to learn when workbench numbers need
 * refreshing; getInstance creates it on first use.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData

//刷新工作台数字
class WorkbenchRefreshNumberLiveData : MutableLiveData<Boolean>() {

    companion object {
        /**
         * Null until the first getInstance call, then reused for every later call.
         */
        private var infoLiveData: WorkbenchRefreshNumberLiveData? = null

        // 单例
        fun getInstance(): WorkbenchRefreshNumberLiveData {
                if (infoLiveData == null) {
                    infoLiveData = WorkbenchRefreshNumberLiveData()
                }
                return infoLiveData!!
            }
    }

}
