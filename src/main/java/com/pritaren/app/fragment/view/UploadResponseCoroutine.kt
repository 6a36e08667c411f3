/*
 * Applies the server's answer to the submitted file list. Code 200 refreshes the host activity,
 * and then every response closes the loading view and shows its message in a toast.
 */
package com.pritaren.app.fragment.view

import android.widget.Toast
import com.pritaren.app.activity.workbench.view.WorkDetailActivity
import com.pritaren.app.network.entity.ApiResponse
import kotlin.jvm.internal.Ref

// 适配响应与刷新 UI 的协程逻辑
class UploadResponseCoroutine(
    private val response: Ref.ObjectRef<ApiResponse<Any>>,
    private val fragment: TaskAnnexFragment
) {
    suspend fun run() {
        // The cast requires the host to be a WorkDetailActivity.
        if (response.element.code == 200) {
            (fragment.requireActivity() as WorkDetailActivity).refresh()
        }
        fragment.closeLoadingView()
        Toast.makeText(fragment.requireActivity(), response.element.msg.toString(), Toast.LENGTH_SHORT).show()
    }
}
