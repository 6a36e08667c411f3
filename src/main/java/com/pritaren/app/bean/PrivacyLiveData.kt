/*
 * Shares one lazily created LiveData holding the privacy and user agreement texts.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData

/**
 * The first getInstance call creates the holder, and later calls reuse it, so all observers share
 * one value.
 */
class PrivacyLiveData : MutableLiveData<PrivacyAgreementInfo>() {
    companion object {
        private var infoLiveData: PrivacyLiveData? = null
        fun getInstance(): PrivacyLiveData {
                if (infoLiveData == null) {
                    infoLiveData = PrivacyLiveData()
                }
                return infoLiveData!!
            }
    }
}
