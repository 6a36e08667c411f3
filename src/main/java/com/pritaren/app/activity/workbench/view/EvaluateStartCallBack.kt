/*
 * When the dialog is committed, opens EvaluateActivity for a result with request code 3, passing
 * the task id and the whole detail as extras.
 */
package com.pritaren.app.activity.workbench.view

import com.pritaren.app.dialog.CommonCenterDialog
import org.jetbrains.anko.startActivityForResult

class EvaluateStartCallBack(private val activity: WorkDetailActivity) : CommonCenterDialog.CommitCallBack {

    override fun callBack() {
        activity.startActivityForResult<EvaluateActivity>(
            3,
            "taskId" to activity.detail?.id,
            "info" to activity.detail
        )
    }

}
