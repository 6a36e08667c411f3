/*
 * Once PermissionUtils reports the result of the permission check, downloads the file to the given
 * path and name. If the page gave a valid function name, that function is then called with '1' on
 * success or '0' on failure.
 */
package com.pritaren.app.utils

import org.jetbrains.anko.runOnUiThread

class DownloadFilePermissionCallback(
    val javaScriptObject: JavaScriptObject,
    val url: String, val path: String, val name: String, val callBackFun: String
) : PermissionUtils.OnGrantedPermissionCallback {
    override fun onGranted(isGranted: Boolean) {
        // When permission is refused, nothing is downloaded and the page callback is never called.
        if (isGranted) {
            DownLoadUtil.downloadFile2SDcard(
                javaScriptObject.mContxt,
                url,
                path,
                name,
                object : DownLoadUtil.Companion.DownLoadCallBack {
                    override fun callBack(isSuccess: Boolean) {
                        // Only a plain or dotted identifier such as app.onDone is accepted. A name
                        // containing parentheses, quotes or spaces skips the page callback
                        // entirely.
                        if (!callBackFun.matches(Regex("^[A-Za-z_\$][\\w\$]*(\\.[A-Za-z_\$][\\w\$]*)*\$"))) return
                        // Hops to the UI thread before loading the javascript: URL into the
                        // WebView.
                        javaScriptObject.mContxt?.runOnUiThread {
                            javaScriptObject.webView?.loadUrl("javascript:${callBackFun}('${if (isSuccess) 1 else 0}')")
                        }
                    }

                })
        }
    }
}
