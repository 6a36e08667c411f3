/*
 * Holds one process-wide Boolean LiveData, built on first access, so every observer and writer
 * shares the same value.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData

class ToolSManagerLiveData : MutableLiveData<Boolean>() {
    companion object {
        val instance: ToolSManagerLiveData
            /**
             * Kotlin callers read instance; the JvmName makes Java see the getter as instanceOf().
             */
            @JvmName("instanceOf") get() = getInstance()
        private var infoLiveData: ToolSManagerLiveData? = null
        fun getInstance(): ToolSManagerLiveData {
                if (infoLiveData == null) {
                    infoLiveData = ToolSManagerLiveData()
                }
                return infoLiveData!!
            }
    }
}
