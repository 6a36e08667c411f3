/*
 * Lazily created, process-wide LiveData holding the current list of share rules for any observer.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData

class ShareRuleLiveData : MutableLiveData<List<ShareRuleInfo>>() {

    companion object {
        private var infoLiveData: ShareRuleLiveData? = null
        /**
         * Creates the instance on the first call and returns that same object on every later call.
         */
        fun getInstance(): ShareRuleLiveData {
                if (infoLiveData == null) infoLiveData = ShareRuleLiveData()
                return infoLiveData!!
            }
    }
}
