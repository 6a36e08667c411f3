/*
 * Confirm handler that asks the detail screen's presenter to run del with the current task id.
 */
package com.pritaren.app.activity.workbench.view

import com.pritaren.app.dialog.CommonCenterDialog

class RemoveFromScheduleCallBack(private val activity: WorkDetailActivity) : CommonCenterDialog.CommitCallBack {
    override fun callBack() {
        activity.presenter?.del(activity.detail?.id)
    }
}
