/*
 * Moves the download result onto the UI thread with Anko's runOnUiThread. There,
 * DownloadFileUiAction reports it to the page through the WebView.
 */
package com.pritaren.app.utils

import org.jetbrains.anko.runOnUiThread

internal class DownloadFileCallBack(private val javaScriptObject: JavaScriptObject,
                                    private val callBackFun: String) : DownLoadUtil.Companion.DownLoadCallBack {
    override fun callBack(finish: Boolean) {
        javaScriptObject.mContxt?.runOnUiThread(DownloadFileUiAction(javaScriptObject, callBackFun, finish))
    }
}
