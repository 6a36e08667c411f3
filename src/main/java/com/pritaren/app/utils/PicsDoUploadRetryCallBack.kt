/*
 * Retry action for the upload dialog: when the dialog commits, it runs UpLoadUtils.picsDoUpload
 * again on just the failed paths with the original callback.
 */
package com.pritaren.app.utils

import android.content.Context
import com.pritaren.app.bean.FileInfo
import com.pritaren.app.dialog.CommonCenterDialog

class PicsDoUploadRetryCallBack(
    val context: Context,
    val filePath: List<String>,
    val callback: (FileInfo) -> Unit
): CommonCenterDialog.CommitCallBack {
    override fun callBack() {
        UpLoadUtils.picsDoUpload(context, filePath, callback)
    }

}
