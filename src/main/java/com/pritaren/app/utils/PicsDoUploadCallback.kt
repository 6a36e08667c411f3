/*
 * Handles the OSS upload result for one image path of a batch; the counter, size and failed-path
 * list come from the caller, so callbacks built with the same ones see each other's progress. Both
 * branches bump the counter on the main thread, and the result that reaches size closes the
 * loading view. If any path failed, it also shows a dialog whose PicsDoUploadRetryCallBack
 * re-uploads only the failed paths. Each success reports a FileInfo built from the local file at
 * path.
 */
package com.pritaren.app.utils

import android.content.Context
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.FileInfo
import com.pritaren.app.dialog.CommonCenterDialog
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class PicsDoUploadCallback(
    val count: Ref.IntRef,
    val size: Int,
    val context: Context,
    val callback: (FileInfo) -> Unit,
    val path: String,
    val fileName: String,
    val finalUrl: String,
    val filePath: MutableList<String>
) : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
        CoroutineScope(Dispatchers.Main).launch {

            ++count.element
            if (count.element == size) {
                (context as BaseActivity).closeLoadingView()
                if (filePath.isNotEmpty())
                    // 17 is the value of Gravity.CENTER, the gravity the file-upload dialog passes
                    // by name.
                    CommonCenterDialog(
                        context,
                        "温馨提示",
                        "附件上传未成功，请检查文件大小或网络后重试",
                        17,
                        "取消",
                        "重试",
                        PicsDoUploadRetryCallBack(
                            context,
                            filePath,
                            callback
                        )
                    )
            }

            // Size comes from the local file at path; File.length() gives 0 if that file no longer
            // exists.
            callback.invoke(FileInfo(
                url = finalUrl,
                createTime = DateUtils.getCurrentStandardDate("yyyy-MM-dd HH:mm"),
                name = fileName,
                size = File(path).length(),
                type = FileUtils.getLast (File(path))
            ))

        }
    }

    override fun onFailure(
        request: PutObjectRequest?,
        clientException: ClientException?,
        serviceException: ServiceException?
    ) {
        // Added off the main thread before the hop, so the path is already listed when the last
        // count is checked.
        filePath.add(path)
        CoroutineScope(Dispatchers.Main).launch {
            ++count.element
            if (count.element == size) {
                (context as BaseActivity).closeLoadingView()
                CommonCenterDialog(
                    context,
                    "温馨提示",
                    "附件上传未成功，请检查文件大小或网络后重试",
                    17,
                    "取消",
                    "重试",
                    PicsDoUploadRetryCallBack(
                        context,
                        filePath,
                        callback
                    )
                )
            }
        }
    }

}
