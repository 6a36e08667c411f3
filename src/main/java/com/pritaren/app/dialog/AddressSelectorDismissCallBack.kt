/*
 * When the address selector is dismissed, the dialog window's system UI visibility is reset to the
 * dialog's uiOptions.
 */
package com.pritaren.app.dialog

class AddressSelectorDismissCallBack(private val dialog: CustomerScreenDialog) :
    AddressSelectorDialog.DismissCallBack {
    override fun callBack() {
        dialog.window?.decorView?.systemUiVisibility = dialog.uiOptions
    }
}
