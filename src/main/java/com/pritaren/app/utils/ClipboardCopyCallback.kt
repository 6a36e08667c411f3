/*
 * Shows a copy-succeeded toast once ClipboardManagerUtils reports that the copy finished.
 */
package com.pritaren.app.utils

internal class ClipboardCopyCallback(private val javaScriptObject: JavaScriptObject) : ClipboardManagerUtils.OnClipboardFinishCallBack {
    override fun clipboardFinishCallBack() {
        javaScriptObject.showToast("复制成功")
    }
}
