package com.pritaren.app.dialog

class AddressDismissCallBack21(private val dialog: CustomerScreenDialog) :
    AddressSelectorDialog.DismissCallBack {
    override fun callBack() {
        // Reapplies stored system UI flags after the address selector closes.
        dialog.window?.decorView?.systemUiVisibility = dialog.uiOptions
    }
}
