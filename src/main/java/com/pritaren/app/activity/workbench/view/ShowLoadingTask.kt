/*
 * Wraps one call to the activity's getLoadingDialog, run when start is called.
 */
package com.pritaren.app.activity.workbench.view

class ShowLoadingTask(private val activity: CreateTaskActivity) {
    fun start() {
        activity.getLoadingDialog()
    }
}
