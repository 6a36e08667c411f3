/*
 * When the lower-bound date selector is dismissed, the dialog window's system UI visibility is
 * reset to uiOptions.
 */
package com.pritaren.app.dialog

class ReceiveDateMinDismissCallBack(private val dialog: CustomerScreenDialog) :
    DateSelectorDialog.DismissCallBack {
    override fun callBack() {
        dialog.window?.decorView?.systemUiVisibility = dialog.uiOptions
    }
}
