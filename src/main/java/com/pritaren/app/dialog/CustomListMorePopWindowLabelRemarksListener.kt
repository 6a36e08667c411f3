/*
 * Refreshes the more-actions window's list after a label remark is added, and does nothing on
 * cancel.
 */
package com.pritaren.app.dialog

class CustomListMorePopWindowLabelRemarksListener(
    private val window: CustomListMorePopWindow
): LabelRemarksDialog.AddMarkCallBackListener {
    override fun addMarkCallBack() {
        window.updateList?.updateList()
    }

    override fun unAddCallBack() {}
}
