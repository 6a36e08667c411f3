/*
 * Confirm action for the exit warning dialog, which finishes the activity held by its listener.
 */
package com.pritaren.app.activity.workbench.view

import com.pritaren.app.dialog.CommonCenterDialog

class ExitCommitCallBack internal constructor(private val listener: SaveWarningClickListener) :
        CommonCenterDialog.CommitCallBack {
    override fun callBack() {
        listener.activity.finish()
    }
}
