/*
 * Renames one attachment through WorkbenchRepository, then on the main thread refreshes
 * WorkDetailActivity on success, closes the loading view and toasts the server message.
 */
package com.pritaren.app.fragment.view

import android.widget.Toast
import com.pritaren.app.activity.workbench.view.WorkDetailActivity
import com.pritaren.app.bean.FileInfo
import com.pritaren.app.bean.FileRenameInfo
import com.pritaren.app.network.WorkbenchRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 重命名附件,成功后刷新任务详情
 */
suspend fun TaskAnnexFragment.renameFile(list: List<FileInfo>?, index: Int, rename: String?) {
    var workbenchRepository = WorkbenchRepository()
    // A null list or detail sends a null id; a non-null list with an out-of-range index throws.
    val fileRenameInfo = FileRenameInfo(list?.get(index)?.id, rename, detail?.id)
    val result = workbenchRepository.rename(fileRenameInfo)
    CoroutineScope(Dispatchers.Main).launch {
        if (result.code == 200) {
            (requireActivity() as WorkDetailActivity).refresh()
        }
        // Runs for any result code, so the loading view also closes when the rename fails.
        closeLoadingView()
        Toast.makeText(requireActivity(), result.msg.toString(), Toast.LENGTH_SHORT).show()
    }

}
