/*
 * Sends the customer-marking dialog's result to the page by calling webviewCallbackFn with
 * 'remarkCustomer' and either '1' for an added mark or the dialog's code. A null webView means
 * nothing is sent.
 */
package com.pritaren.app.utils

import com.pritaren.app.dialog.MarkSartCustomerDialog
import com.tencent.smtt.sdk.WebView

class JavaScriptObjectRemarkCustomerDialogListener(private val self: JavaScriptObject) :
    MarkSartCustomerDialog.AddMarkCallBackListener {

    override fun addMarkCallBack() {
        self.webView?.loadUrl("javascript:webviewCallbackFn('remarkCustomer','1')")
    }

    override fun noAddCallBack(code: String) {
        self.webView?.loadUrl("javascript:webviewCallbackFn('remarkCustomer','${code}')")
    }

}
