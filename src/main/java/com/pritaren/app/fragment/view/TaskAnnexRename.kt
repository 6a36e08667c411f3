/*
 * Renames one task attachment: builds a FileRenameInfo from the selected file's id, the new name
 * and the task id, then waits for WorkbenchRepository.rename. Back on the main thread it refreshes
 * the host activity on code 200, closes the loading view and shows the server message.
 */
package com.pritaren.app.fragment.view

import android.widget.Toast
import com.pritaren.app.activity.workbench.view.WorkDetailActivity
import com.pritaren.app.bean.FileInfo
import com.pritaren.app.bean.FileRenameInfo
import com.pritaren.app.network.WorkbenchRepository
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun TaskAnnexFragment.renameAnnex(
    list: Ref.ObjectRef<MutableList<FileInfo?>?>,
    index: Ref.ObjectRef<Int?>,
    rename: Ref.ObjectRef<String?>
) {
    // index must be non-null; an out-of-range index throws from get, while a null list or entry
    // only gives a null id.
    val fileId = list.element?.get(index.element!!)?.id
    val fileName = rename.element
    val detail = this.detail
    val taskId = if (detail != null) detail.id else null
    val info = FileRenameInfo(fileId, fileName, taskId)
    //发起请求
    val viewModel = WorkbenchRepository()
    val response = viewModel.rename(info)
    CoroutineScope(Dispatchers.Main).launch {
        if (response!!.code == 200) {
            (requireActivity() as WorkDetailActivity).refresh()
        }
        closeLoadingView()
        Toast.makeText(requireActivity(), response.msg.toString(), Toast.LENGTH_SHORT).show()
    }
}
