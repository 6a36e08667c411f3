/*
 * Tracks at most one BaseCenterDialog through a weak reference, so registering a new dialog first
 * dismisses whichever one is still showing. The getters and dismissal go through
 * getDialogIfShowing, which treats a collected or already hidden dialog as absent.
 */
package com.pritaren.app.utils.strategy

import com.pritaren.app.dialog.BaseCenterDialog
import java.lang.ref.WeakReference

/**
 * 记录当前是否有dialog在展示，避免展示两个此dialog
 */

object CurrentDialogManager {
    @JvmField
    var currentDialog: WeakReference<BaseCenterDialog>? = null

    fun setCurrentDialog(dialog: BaseCenterDialog?) {
        // 如果已有 Dialog 正在显示，先取消它
        if (getDialogIfShowing() != null) {
            dismissCurrentDialog()
        }
        currentDialog = if (dialog != null) WeakReference<BaseCenterDialog>(dialog) else null
    }

    fun getCurrentDialog(): BaseCenterDialog? = getDialogIfShowing()

    fun dismissCurrentDialog() {
        try {
            getDialogIfShowing()?.dismiss()
        }catch (err: Exception){
            // 有些dialog未安全关闭，因此设置为空
        }finally {
            // Cleared even when dismiss throws, so a dialog that failed to close is no longer
            // tracked.
            currentDialog = null
        }
    }

    fun hasShowingDialog(): Boolean = getDialogIfShowing() != null
    fun getDialogIfShowing(): BaseCenterDialog? =
        currentDialog?.get()?.takeIf { it.isShowing }
}
