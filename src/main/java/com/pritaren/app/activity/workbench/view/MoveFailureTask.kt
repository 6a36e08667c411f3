/*
 * Closes the given activity's loading view when run, nothing else.
 */
package com.pritaren.app.activity.workbench.view

internal class MoveFailureTask(private val activity: CreateTaskActivity) {
    suspend fun run() {
        activity.closeLoadingView()
    }
}
