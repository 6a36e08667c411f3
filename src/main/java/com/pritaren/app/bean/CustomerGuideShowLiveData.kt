/*
 * Keeps one shared Boolean LiveData, created on first getInstance call and stored in the
 * companion, so all observers see the same value.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData

class CustomerGuideShowLiveData: MutableLiveData<Boolean>() {

    companion object {

        val instance: CustomerGuideShowLiveData

            /**
             * Java callers reach this getter as instanceOf().
             */
            @JvmName("instanceOf") get() = getInstance()
        private var infoLiveData: CustomerGuideShowLiveData?=null
        fun getInstance(): CustomerGuideShowLiveData{
            return infoLiveData ?: CustomerGuideShowLiveData().also {
                infoLiveData=it
            }
        }
    }

}
