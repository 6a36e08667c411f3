package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData

class SimpleCellLiveData : MutableLiveData<Boolean>() {

    companion object {
        private var infoLiveData: SimpleCellLiveData? = null
        /**
         * Created on the first read of instance; every later read returns that same object.
         */
        val instance: SimpleCellLiveData
            get() {
                if (infoLiveData == null) infoLiveData = SimpleCellLiveData()
                return infoLiveData!!
            }
    }
}
