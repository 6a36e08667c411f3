/*
 * Routes show and close requests by context type: BaseActivity handles its own loader and null is
 * ignored. Any other context gets one cached LoadingDialog, reused across calls until
 * closeLoadingView removes it.
 */
package com.pritaren.app.utils

import android.app.Activity
import android.content.Context
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.dialog.LoadingDialog
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * 在任意页面上显示、关闭加载中弹框：BaseActivity 用它自己的加载框，其他页面共用这里的
 */
object LoadingUtils {

    /**
     * Keys are weak and values are WeakReferences because a dialog holds its context. A strong
     * value would keep the key reachable, so the entry would never be cleared.
     */
    private val dialogs = WeakHashMap<Context, WeakReference<LoadingDialog>>()

    @JvmStatic
    fun getLoadingDialog(context: Context?) {
        when (context) {
            null -> return
            is BaseActivity -> context.getLoadingDialog()
            else -> {
                // A finishing or destroyed Activity can't host a new window, so no dialog is
                // created for it.
                if (context is Activity && (context.isFinishing || context.isDestroyed)) return
                val dialog = dialogs[context]?.get()
                    ?: LoadingDialog(context).also { dialogs[context] = WeakReference(it) }
                // A cached dialog is reused if its reference is still live. Showing is skipped
                // when the dialog is already visible, so repeated calls don't stack dialogs.
                if (!dialog.isShowing) dialog.show()
            }
        }
    }

    @JvmStatic
    fun closeLoadingView(context: Context?) {
        when (context) {
            null -> return
            is BaseActivity -> context.closeLoadingView()
            else -> dialogs.remove(context)?.get()?.let { if (it.isShowing) it.dismiss() }
        }
    }
}
