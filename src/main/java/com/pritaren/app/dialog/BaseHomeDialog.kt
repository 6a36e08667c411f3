/*
 * Base centre dialog that, when autoPop is true, records itself in CurrentDialogManager on show
 * and clears that record on dismiss.
 */
package com.pritaren.app.dialog

import android.content.Context
import com.pritaren.app.R
import com.pritaren.app.utils.strategy.CurrentDialogManager

/**
 * 开启 autoPop 时,在展示和关闭中更新 CurrentDialogManager 记录的当前弹窗
 */
open class BaseHomeDialog(
    context: Context,
    layoutid: Int,
    cancel: Boolean? = false,
    themeResId: Int? = R.style.PictureDialog,
    var autoPop: Boolean? = true
) :
    BaseCenterDialog(context, layoutid, cancel, themeResId) {

    override fun show() {
        super.show()
        // A null autoPop behaves like false, so nothing is recorded.
        autoPop?.let {
            if (it) {
                CurrentDialogManager.setCurrentDialog(this)
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        autoPop?.let {
            if (it) {
                // Clears the record only if it still points here, so closing this dialog leaves a
                // dialog recorded later untouched.
                if (CurrentDialogManager.getCurrentDialog() == this) {
                    //移除已经Dialog
                    CurrentDialogManager.setCurrentDialog(null)
                }
            }
        }
    }
}
