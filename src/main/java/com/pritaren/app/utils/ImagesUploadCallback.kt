/*
 * Opens the picture picker, capped at MyWebChromeClient.maxNumber images, only when all
 * permissions were granted and the context is a WebViewActivity.
 */
package com.pritaren.app.utils

import com.pritaren.app.activity.common.WebViewActivity

class ImagesUploadCallback(private val action: ImagesUploadAction) : PermissionUtils.OnGrantedPermissionCallback {
    override fun onGranted(all: Boolean) {
        if (action.javaScriptObject.mContxt is WebViewActivity && all) {
            // If the activity has no chrome client, the safe call skips the picker and nothing
            // happens.
            val myWebChromeClient = (action.javaScriptObject.mContxt as WebViewActivity).myWebChromeClient
            myWebChromeClient?.startPictures(MyWebChromeClient.maxNumber)
        }
    }
}
