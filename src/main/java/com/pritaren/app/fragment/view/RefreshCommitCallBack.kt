/*
 * Forwards the dialog's commit callback to the fragment's refresh().
 */
package com.pritaren.app.fragment.view

import com.pritaren.app.dialog.CommonCenterDialog

class RefreshCommitCallBack(private val fragment: WorkbenchFragment) : CommonCenterDialog.CommitCallBack {
    override fun callBack() {
        fragment.refresh()
    }
}
