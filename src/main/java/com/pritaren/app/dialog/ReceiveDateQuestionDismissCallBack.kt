/*
 * When the receive-date pop window is dismissed, the dialog window's system UI visibility is reset
 * to uiOptions.
 */
package com.pritaren.app.dialog

class ReceiveDateQuestionDismissCallBack(private val dialog: CustomerScreenDialog) : AgePopWindow.DismissCallBack{
    override fun callBack() {
        dialog.window?.decorView?.systemUiVisibility = dialog.uiOptions
    }
}
