/*
 * Keeps one lazily created Boolean LiveData that every getInstance caller shares.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData

class ChangeTabbarRefreshLiveData : MutableLiveData<Boolean>() {
    companion object {
        private var infoLiveData: ChangeTabbarRefreshLiveData? = null

        fun getInstance(): ChangeTabbarRefreshLiveData {
            // Reuses the stored instance and creates a new one only while the field is null.
            return infoLiveData ?: ChangeTabbarRefreshLiveData().also {
                infoLiveData = it
            }
        }
    }
}
