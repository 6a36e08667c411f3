/*
 * Holds one lazily created MutableLiveData of Config that is shared by the whole process. The
 * `instance` property and `getInstance()` both return that same object, so every caller observes
 * and posts to a single value.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData

class NotifacationSettingLiveData : MutableLiveData<Config>() {
    companion object {
        val instance: NotifacationSettingLiveData
            /**
             * The property getter would otherwise compile to a JVM `getInstance()` and clash with
             * the function below.
             */
            @JvmName("instanceOf") get() = getInstance()
        private var infoLiveData: NotifacationSettingLiveData? = null
        fun getInstance(): NotifacationSettingLiveData {
            if (infoLiveData == null) {
                infoLiveData = NotifacationSettingLiveData()
            }
            return infoLiveData!!
        }
    }

}
