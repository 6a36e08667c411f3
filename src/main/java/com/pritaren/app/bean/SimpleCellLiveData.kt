/*
 * Lazily created single LiveData carrying one Boolean flag, reachable through either the instance
 * property or getInstance(), which return the same object.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData

class SimpleCellLiveData : MutableLiveData<Boolean>() {

    companion object {

        val instance: SimpleCellLiveData

            /**
             * JvmName renames the getter so Java callers see instanceOf(), avoiding a signature
             * clash with the getInstance() function.
             */
            @JvmName("instanceOf") get() = getInstance()
        private var infoLiveData: SimpleCellLiveData? = null
        fun getInstance(): SimpleCellLiveData {
                if (infoLiveData == null) infoLiveData = SimpleCellLiveData()
                return infoLiveData!!
            }
    }
}
