/*
 * Does the same batch bookkeeping as the File-based upload callback, but it knows the uploaded
 * file only by a path string. A File is built from that path when the result arrives. Completions
 * that share count and size close the loading view once the two match. Each success adds a
 * FileInfo whose size and type are read from the path at that time, and each failure shows a
 * toast.
 */
package com.pritaren.app.activity.workbench.view

import android.widget.Toast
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

/** 按路径上传的回调：成功时追加到文件列表，全部完成后关闭加载框 */
class TurnTaskPathUploadCallback(
    private val activity: TurnTaskActivity,
    private val count: Ref.IntRef,
    private val size: Ref.IntRef,
    private val finalUrl: Ref.ObjectRef<String?>,
    private val path: String,
    private val fileName: Ref.ObjectRef<String?>) :
    OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
        // Running on the main thread keeps increments of the shared counter in order and allows
        // the UI calls that follow.
        CoroutineScope(Dispatchers.Main).launch {
            count.element++
            if (count.element == size.element) {
                activity.closeLoadingView()
            }
            val filesAdapter = activity.filesAdapter
            // The entry is stamped with the completion time in yyyy-MM-dd HH:mm form. Name and URL
            // come from the shared references as they stand when this runs. If one reference is
            // reused across uploads, each entry gets whatever value it holds at that point.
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
            activity.filesAdapter?.list
        }
    }

    /**
     * No entry on failure, but the upload still counts toward size and a toast tells of it.
     */
    override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
        CoroutineScope(Dispatchers.Main).launch {
            count.element++
            if (count.element == size.element) {
                // The loading view is closed before the toast is shown.
                activity.closeLoadingView()
            }
            Toast.makeText(activity, "文件上传失败", Toast.LENGTH_SHORT).show()
        }
    }
}
