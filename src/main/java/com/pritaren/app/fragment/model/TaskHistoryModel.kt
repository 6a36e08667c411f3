/*
 * Submits a remark request on the IO dispatcher and reports the outcome to the presenter on the
 * main dispatcher. The loading indicator brackets the call.
 */
package com.pritaren.app.fragment.model

import com.pritaren.app.bean.RemarkRequestInfo
import com.pritaren.app.bean.TagInfo
import com.pritaren.app.fragment.presenter.ITaskHistoryPresenter
import com.pritaren.app.network.WorkbenchRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TaskHistoryModel(var presenter: ITaskHistoryPresenter): ITaskHistoryModel {
    var tags: List<TagInfo>? = null

    override fun doRemark(info: RemarkRequestInfo?) {
        presenter?.showLoading()
        CoroutineScope(Dispatchers.IO).launch {
            var reply = WorkbenchRepository().remark(info)

            CoroutineScope(Dispatchers.Main).launch {
                if (reply.code == 200) {
                    // The presenter gets back the request it sent, not data from the reply.
                    presenter.remarkResult(info)
                }
                // The server message is shown whatever the code, so failures and successes both
                // produce a toast.
                presenter.showToast(reply.msg)
                presenter?.hideLoading()
            }
        }
    }
}
