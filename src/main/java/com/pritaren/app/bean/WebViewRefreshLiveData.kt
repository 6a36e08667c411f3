/*
 * App-wide LiveData carrying a String that signals a WebView refresh; callers share one instance.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData

/**
 * 监听刷新webview
 */
class WebViewRefreshLiveData : MutableLiveData<String>() {

    companion object {
        private var infoLiveData: WebViewRefreshLiveData? = null

        /**
         * Creates the instance on the first call and returns that same object afterwards.
         */
        fun getInstance(): WebViewRefreshLiveData {
            if (infoLiveData == null) {
                infoLiveData = WebViewRefreshLiveData()
            }
            return infoLiveData!!
        }
    }
}
