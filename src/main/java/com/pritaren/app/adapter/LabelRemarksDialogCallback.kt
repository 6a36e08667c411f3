/*
 * After a label remark is added, asks the adapter's updateListener, if set, to refresh the list;
 * cancelling does nothing.
 */
package com.pritaren.app.adapter

import com.pritaren.app.dialog.LabelRemarksDialog

class LabelRemarksDialogCallback (private val adapter: CustomerAllTypeListAdapter) : LabelRemarksDialog.AddMarkCallBackListener {
    /**
     * 标记回调
     */
    override fun addMarkCallBack() {
        adapter.updateListener?.updateList()
    }

    override fun unAddCallBack() {
    }
}
