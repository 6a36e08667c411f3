/*
 * Copies text to the system clipboard as plain text, then notifies the caller.
 */
package com.pritaren.app.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/**
 * 复制文字到剪贴板
 */
object ClipboardManagerUtils {

    interface OnClipboardFinishCallBack {
        fun clipboardFinishCallBack()
    }

    /**
     * 复制成功后回调 callBack
     */
    @JvmStatic
    fun copy(context: Context?, text: String?, callBack: OnClipboardFinishCallBack?) {
        // A null context or a missing clipboard service returns early without calling back; null
        // text is copied as an empty string.
        if (context == null) return
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        manager.setPrimaryClip(ClipData.newPlainText("text", text ?: ""))
        callBack?.clipboardFinishCallBack()
    }
}
