/*
 * Builds a version-check dialog but shows it only when version info is non-null. When the user
 * cancels, the named JavaScript callback is called with '0'.
 */
package com.pritaren.app.utils

import com.pritaren.app.bean.VersionInfo
import com.pritaren.app.dialog.VersionVerificationDialog
import org.jetbrains.anko.runOnUiThread

fun showVersionVerificationDialog(
    javaScriptObject: JavaScriptObject,
    info: VersionInfo?,
    content: String,
    callbackFnName: String
) {
    VersionVerificationDialog(javaScriptObject.mContxt).apply {
        if (info != null) {
            setInfo(info, content, object : VersionVerificationDialog.btnClickListener {
                override fun onCancel() {
                    // loadUrl runs on the UI thread because WebView calls must happen there.
                    javaScriptObject.mContxt.runOnUiThread {
                        javaScriptObject.webView?.loadUrl("javascript:${callbackFnName}('0')")
                    }
                }
            })
            doShow()
        }
    }
}
