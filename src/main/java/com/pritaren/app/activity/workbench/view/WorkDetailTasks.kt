package com.pritaren.app.activity.workbench.view

import android.widget.Toast
import com.pritaren.app.bean.TaskStateChangeLiveData
import com.pritaren.app.fragment.view.TaskAnnexFragment
import com.pritaren.app.fragment.view.UploadResponseCoroutine
import com.pritaren.app.network.WorkbenchRepository
import com.pritaren.app.network.entity.ApiResponse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/*
 * The task actions of the detail page's operation dialog, run on Dispatchers.IO after the loading
 * view is shown; each hands the answer to the page on the main thread. id is the shown task's id,
 * which the requests read from activity.detail.
 */

// 收藏 ("1"), 置顶 ("2"), 取消收藏 ("3,4")
internal suspend fun WorkDetailActivity.taskRessurce(id: String?, type: String) {
    when (type) {
        "1" -> MarkOneRequest(this).execute()
        "2" -> MarkTwoRequest(this).execute()
        else -> UnmarkOneRequest(this).run()
    }
}

// 完成
internal suspend fun WorkDetailActivity.taskComplete(id: String?) {
    CompleteRequest(this).execute()
}

// 取消置顶
internal suspend fun WorkDetailActivity.batchNumSubmit(id: String?) {
    UnmarkTwoRequest(this).run()
}

// 收藏 / 取消收藏 from the label-based operation callback
internal suspend fun WorkDetailActivity.favoriteTask(callBack: WorkDetailTaskCallBack) {
    MarkOneRequest(this).execute()
}

internal suspend fun WorkDetailActivity.cancelFavoriteTask(callBack: WorkDetailTaskCallBack) {
    UnmarkOneRequest(this).run()
}

// 挂起 / 取消挂起
internal suspend fun WorkDetailActivity.suspendTask(callBack: WorkDetailTaskCallBack) {
    val response = WorkbenchRepository().hangUp(detail?.id, null)
    CoroutineScope(Dispatchers.Main).launch { hangUpResult(response) }
}

internal suspend fun WorkDetailActivity.cancelSuspendTask(callBack: WorkDetailTaskCallBack) {
    val response = WorkbenchRepository().unHangUp(detail?.id)
    CoroutineScope(Dispatchers.Main).launch { hangUpResult(response) }
}

private fun WorkDetailActivity.hangUpResult(response: ApiResponse<String?>) {
    Toast.makeText(this, "${response.msg}", Toast.LENGTH_SHORT).show()
    closeLoadingView()
    if (response.code == 200) {
        presenter?.taskDetail(detail?.id)
        presenter?.buttons(id)
        TaskStateChangeLiveData.getInstance().value = detail
    }
}

// 完结: the answer on the main thread
internal fun WorkDetailActivity.finishUiCallBack(response: ApiResponse<String>) {
    ResponseHandler(this, response).execute()
}

// The attachment list's upload answer, on the main thread
internal suspend fun WorkDetailActivity.uploadFinished(result: ApiResponse<Any>, fragment: TaskAnnexFragment) {
    val response = Ref.ObjectRef<ApiResponse<Any>>()
    response.element = result
    UploadResponseCoroutine(response, fragment).run()
}
