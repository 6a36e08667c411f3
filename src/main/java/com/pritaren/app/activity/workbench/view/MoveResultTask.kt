/*
 * Calls the activity's getLoadingDialog when run and discards the result.
 */
package com.pritaren.app.activity.workbench.view

internal class MoveResultTask(private val activity: CreateTaskActivity) {
    suspend fun run() {
        activity.getLoadingDialog()
    }
}
