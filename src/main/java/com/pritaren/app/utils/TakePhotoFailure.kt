/*
 * Closes the loading view after a failed photo upload and builds a retry dialog whose confirm
 * action calls UpLoadUtils.takePhoto again with the same photo file.
 */
package com.pritaren.app.utils

import android.content.Context
import android.view.Gravity
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.FileInfo
import com.pritaren.app.dialog.CommonCenterDialog
import java.io.File

/**
 * Does no thread switch of its own, so call it on the main thread. context must be a BaseActivity.
 */
internal fun showTakePhotoFailure(
    context: Context,
    photoFile: File,
    selList: List<FileInfo>,
    callback: (FileInfo) -> Unit
) {
    // 关闭loading
    (context as BaseActivity).closeLoadingView()
    CommonCenterDialog(
        context,
        "温馨提示",
        "附件上传未成功，请检查文件大小或网络后重试",
        Gravity.CENTER,
        "取消",
        "重试",
        object : CommonCenterDialog.CommitCallBack {
            override fun callBack() {
                // Retry passes the unchanged photoFile, selList and callback back into the
                // take-photo upload.
                UpLoadUtils.takePhoto(
                    context,
                    photoFile,
                    selList,
                    callback
                )
            }

        })
}
