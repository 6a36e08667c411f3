/*
 * Holds a lazily created LiveData whose value maps string keys to redirect URL responses.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData

class CacheFunctionLiveData : MutableLiveData<Map<String, RedirectUrlResponseInfo>>() {
  companion object {
      /**
       * Delegates to getInstance, so both return one object; Java callers see this getter as
       * instanceOf.
       */
      val instance: CacheFunctionLiveData
          @JvmName("instanceOf") get() = getInstance()
    private var infoLiveData: CacheFunctionLiveData? = null

    fun getInstance(): CacheFunctionLiveData {
      if (infoLiveData == null) {
        infoLiveData = CacheFunctionLiveData()
      }
      return infoLiveData!!
    }
  }

}
