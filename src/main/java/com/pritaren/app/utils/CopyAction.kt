/*
 * Copies page-supplied text to the clipboard through ClipboardManagerUtils, which signals
 * ClipboardCopyCallback when done. Null or empty text only shows a copy-error toast, and nothing
 * is copied.
 */
package com.pritaren.app.utils

import android.content.Context
import android.text.TextUtils

internal class CopyAction(private val text: String?,
                          private val javaScriptObject: JavaScriptObject) : (Context) -> Unit {
    override fun invoke(p1: Context) {
        if (TextUtils.isEmpty(text)) {
            javaScriptObject.showToast("复制出错")
        } else {
            ClipboardManagerUtils.copy(javaScriptObject.mContxt, text,
                ClipboardCopyCallback(
                    javaScriptObject
                )
            )
        }
    }
}
