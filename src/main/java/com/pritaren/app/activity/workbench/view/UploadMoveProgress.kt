package com.pritaren.app.activity.workbench.view

import android.widget.Toast

/**
 * The loading view while a moved attachment uploads (UploadMoveListener), as CreateTaskActivity
 * shows it for its own uploads.
 */
internal fun showMoveProgress(activity: CreateTaskActivity) {
    activity.loadingDialog
}

/**
 * A failed upload closes the loading view and tells the user to try later.
 */
internal fun uploadFailed(activity: CreateTaskActivity) {
    activity.closeLoadingView()
    Toast.makeText(activity, "服务器异常，请稍后再试", Toast.LENGTH_SHORT).show()
}
