/*
 * A dialog commit callback that finishes the TurnTaskActivity when the dialog is confirmed.
 */
package com.pritaren.app.activity.workbench.view

import com.pritaren.app.dialog.CommonCenterDialog

class FinishOnCommitCallback(private val activity: TurnTaskActivity) : CommonCenterDialog.CommitCallBack {
    override fun callBack() {
        activity.finish()
    }
}
