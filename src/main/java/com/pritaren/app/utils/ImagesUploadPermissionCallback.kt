/*
 * When the host is a WebViewActivity and every permission was granted, starts picture selection
 * through its chrome client, capped at MyWebChromeClient.maxNumber. In every other case nothing
 * happens and the page gets no reply.
 */
package com.pritaren.app.utils

import com.pritaren.app.activity.common.WebViewActivity

public class ImagesUploadPermissionCallback(private val javaScriptObject: JavaScriptObject) : PermissionUtils.OnGrantedPermissionCallback {
    override fun onGranted(all: Boolean) {
        if (javaScriptObject.mContxt is WebViewActivity) {
            if (all) {
                val callback = (javaScriptObject.mContxt as WebViewActivity).myWebChromeClient
                callback?.startPictures(MyWebChromeClient.maxNumber)
            }
        }
    }
}
