/*
 * Reads the activity's loadingDialog inside an empty let block and does nothing with it.
 */
package com.pritaren.app.activity.workbench.view

internal suspend fun TurnTaskActivity.accessLoadingDialog() {
    loadingDialog.let {}
}
