/*
 * When the set-common dialog is dismissed, the dialog window's system UI visibility is reset to
 * uiOptions.
 */
package com.pritaren.app.dialog

class SetCommonDismissCallBack(private val dialog: CustomerScreenDialog) :
    SetCommonDialog.DismissCallBack {
    override fun callBack() {
        dialog.window?.decorView?.systemUiVisibility = dialog.uiOptions
    }
}
