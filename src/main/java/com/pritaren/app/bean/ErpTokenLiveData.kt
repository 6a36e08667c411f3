/*
 * Observable String holder kept in one companion-held instance, so every observer of instance sees
 * the same posted value.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData

class ErpTokenLiveData : MutableLiveData<String>() {

    companion object {
        private var infoLiveData: ErpTokenLiveData? = null
        val instance: ErpTokenLiveData
            get() {
                // Built on the first read of instance, then reused by every later read.
                if (infoLiveData == null) {
                    infoLiveData = ErpTokenLiveData()
                }
                return infoLiveData!!
            }
    }
}
