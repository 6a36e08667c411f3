/*
 * Relays the label-remarks dialog result to the page by calling webviewCallbackFn with 'addNote'
 * and '1' when a mark is added, or '0' from unAddCallBack.
 */
package com.pritaren.app.utils

import com.pritaren.app.dialog.LabelRemarksDialog

internal class AddNoteCallback(private val javaScriptObject: JavaScriptObject) : LabelRemarksDialog.AddMarkCallBackListener {
    override fun addMarkCallBack() {
        javaScriptObject.webView?.loadUrl("javascript:webviewCallbackFn('addNote','1')")
    }

    override fun unAddCallBack() {
        javaScriptObject.webView?.loadUrl("javascript:webviewCallbackFn('addNote','0')")
    }
}
