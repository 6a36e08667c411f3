/*
 * Provides one lazily created, shared Boolean LiveData that callers reach through instance rather
 * than constructing their own.
 */
package com.pritaren.app.bean

import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData

@Keep
class RefreshNoticeLiveData : MutableLiveData<Boolean>() {
    companion object {
        private var infoLiveData: RefreshNoticeLiveData? = null

        val instance: RefreshNoticeLiveData
            get() {
                if (infoLiveData == null) {
                    infoLiveData = RefreshNoticeLiveData()
                }
                // The branch above assigns the field whenever it is null, so it is set by here.
                return infoLiveData!!
            }
    }
}
