/*
 * Fetches a task list and sends urge requests through WorkbenchRepository on the IO dispatcher,
 * then switches to the main dispatcher to report back to the presenter. Each call shows loading
 * first and hides it only after the result has been handled.
 */
package com.pritaren.app.activity.workbench.model

import com.pritaren.app.activity.workbench.presenter.UrgingPresenterInterface
import com.pritaren.app.bean.TaskDataRequestInfo
import com.pritaren.app.bean.UrgeRequestInfo
import com.pritaren.app.network.WorkbenchRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UrgingModel(var presenter: UrgingPresenterInterface):
    UrgingModelInterface {
    override fun getUrgingList(info: TaskDataRequestInfo?) {
        presenter?.showLoading()
        CoroutineScope(Dispatchers.IO).launch {
            val result = WorkbenchRepository().myTaskData(info)
            CoroutineScope(Dispatchers.Main).launch {
                when(result.code){
                    200->{
                        // On code 200 only the records list is passed on, and it is null when the
                        // response has no data.
                        presenter.onDataResult(result.data?.records)
                    }
                    else->{
                        presenter.showToast(result.msg)
                    }
                }
                presenter.hideLoading()
            }
        }
    }

    override fun urge(ids: List<String>?) {
        presenter?.showLoading()
        CoroutineScope(Dispatchers.IO).launch {
            val result = WorkbenchRepository().urge(UrgeRequestInfo(ids))
            CoroutineScope(Dispatchers.Main).launch {
                when(result.code){
                    200->{
                        presenter.urgeSuccess()
                    }
                }
                // The server message is shown on success and on failure, while getUrgingList shows
                // it only for codes other than 200.
                presenter.showToast(result.msg)
                presenter.hideLoading()
            }
        }
    }
}
