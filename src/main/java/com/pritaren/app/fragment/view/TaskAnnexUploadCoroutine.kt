/*
 * Sends the fragment's detail id and the file list to the workbench repository in one request,
 * then on the main dispatcher refreshes the host WorkDetailActivity only when the reply code is
 * 200. In every case it closes the loading view and shows the reply's msg as a toast.
 */
package com.pritaren.app.fragment.view

import android.widget.Toast

import com.pritaren.app.activity.workbench.view.WorkDetailActivity
import com.pritaren.app.bean.FileInfo
import com.pritaren.app.bean.FileUploadInfo
import com.pritaren.app.network.WorkbenchRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TaskAnnexUploadCoroutine(private val fragment: TaskAnnexFragment?, private val fileList: List<FileInfo>?) {

    /**
     * The repository call runs in the caller's coroutine context; only the UI updates are moved to
     * the main dispatcher.
     */
    suspend fun upload() {
        val repository = WorkbenchRepository()
        val fileInfo = FileUploadInfo(fragment!!.detail?.id, fileList)
        val detail = repository.upload(fileInfo)
        CoroutineScope(Dispatchers.Main).launch {
            // 更新UI操作
            if (detail.code == 200) {
                (fragment!!.requireActivity() as WorkDetailActivity).refresh()
            }
            // 更新 UI 操作
            fragment.closeLoadingView()
            Toast.makeText(fragment.requireActivity(), detail.msg.toString(), Toast.LENGTH_SHORT).show()
        }
    }

}
