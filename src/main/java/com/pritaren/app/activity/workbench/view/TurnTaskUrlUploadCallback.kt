/*
 * Handles the result of one upload that does not count toward a batch: any completion, success or
 * failure, closes the loading view at once. On success, a FileInfo built from the local path is
 * added to the activity's file list. Its size and type are read from the path when the result
 * arrives.
 */
package com.pritaren.app.activity.workbench.view

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.pritaren.app.bean.FileInfo
import com.pritaren.app.utils.DateUtils
import com.pritaren.app.utils.FileUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import java.io.File

/** 单个文件上传的回调：完成后关闭加载框，成功时追加到文件列表 */
class TurnTaskUrlUploadCallback(
    private val activity: TurnTaskActivity,
    private val finalUrl: Ref.ObjectRef<String?>,
    private val path: String,
    private val fileName: Ref.ObjectRef<String?>) :
    OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
        CoroutineScope(Dispatchers.Main).launch {
            // Closing happens first and does not wait for other uploads. With several uploads in
            // flight, the first one to finish hides the loading view.
            activity.closeLoadingView()
            val filesAdapter = activity.filesAdapter
            filesAdapter?.appendLists(
                mutableListOf(
                    FileInfo(
                        createTime = DateUtils.getCurrentStandardDate("yyyy-MM-dd HH:mm"),
                        name = fileName.element,
                        size = File(path).length(),
                        type = FileUtils.getLast(File(path)),
                        url = finalUrl.element
                    )
                )
            )
        }
    }

    override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
        CoroutineScope(Dispatchers.Main).launch {
            // A failure only closes the loading view; it adds no entry and shows no message.
            activity.closeLoadingView()
        }
    }
}
