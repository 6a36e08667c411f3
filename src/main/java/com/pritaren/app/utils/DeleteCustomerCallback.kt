/*
 * Tells the page whether a customer deletion went ahead by calling webviewCallbackFn with
 * 'deleteCustomer' and '1' on deletion, or '0' from unDelCallBack.
 */
package com.pritaren.app.utils

internal class DeleteCustomerCallback(private val javaScriptObject: JavaScriptObject) : DeleteCustUtils.DeleteCallBackListener {
    override fun deleteCallBack() {
        javaScriptObject.webView?.loadUrl("javascript:webviewCallbackFn('deleteCustomer','1')")
    }

    override fun unDelCallBack() {
        javaScriptObject.webView?.loadUrl("javascript:webviewCallbackFn('deleteCustomer','0')")
    }
}
