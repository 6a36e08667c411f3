/*
 * Copies the given text to the clipboard through ClipboardManagerUtils when invoked, and reports
 * the result to the user as a toast through the shared JavaScriptObject.
 */
package com.pritaren.app.utils

import android.content.Context
import android.text.TextUtils

internal class CopyTextLambda(val javaScriptObject: JavaScriptObject, val mText: String?) :
    Function1<Context, Unit> {
    override fun invoke(context: Context) {
        // TextUtils.isEmpty covers both null and zero length, so either case shows the error toast
        // and skips the copy.
        if (TextUtils.isEmpty(mText)) {
            javaScriptObject.showToast("复制出错")
        } else {
            ClipboardManagerUtils.copy(javaScriptObject.mContxt, mText,
                object : ClipboardManagerUtils.OnClipboardFinishCallBack {
                    override fun clipboardFinishCallBack() {
                        javaScriptObject.showToast("复制成功")
                    }
                })
        }
    }
}
