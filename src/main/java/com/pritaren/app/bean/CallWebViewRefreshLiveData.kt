/*
 * Holds a lazily created LiveData of strings; getInstance builds it on the first call and returns
 * that same object afterwards.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData

class CallWebViewRefreshLiveData : MutableLiveData<String>() {
  companion object {
    private var infoLiveData: CallWebViewRefreshLiveData? = null

    fun getInstance(): CallWebViewRefreshLiveData {
      if (infoLiveData == null) {
        infoLiveData = CallWebViewRefreshLiveData()
      }
      return infoLiveData!!
    }
  }

}
