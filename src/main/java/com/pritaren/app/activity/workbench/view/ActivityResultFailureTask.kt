/*
 * Closes the given activity's loading view when run, nothing else.
 */
package com.pritaren.app.activity.workbench.view

internal class ActivityResultFailureTask(private val activity: CreateTaskActivity) {
    suspend fun run() {
        activity.closeLoadingView()
    }
}
