/*
 * Fetches workbench task counts and paged task lists through WorkbenchRepository on an IO
 * coroutine, then hands each result to the presenter from a Main-dispatcher coroutine. A response
 * code of 0 sends the data to the presenter, and any other code shows the response msg as a toast.
 * A first list request waits for the ERP token check, while load-more bumps pageNum in place and
 * requests at once. Loading is hidden after every list response, but not after count requests.
 */
package com.pritaren.app.activity.home.workbench.model

import com.pritaren.app.activity.home.workbench.presenter.WorkOverviewPresenterInterface
import com.pritaren.app.bean.TaskListRequestInfo
import com.pritaren.app.network.WorkbenchRepository
import com.pritaren.app.utils.ErpTokenUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WorkOverviewModel(var presenter: WorkOverviewPresenterInterface) :
    WorkOverviewModelInterface {
    override fun doSubTypeRequest() {
        CoroutineScope(Dispatchers.IO).launch {
            val repository = WorkbenchRepository()
            val response = repository.getIndexTaskCount()
            CoroutineScope(Dispatchers.Main).launch {
                when(response.code){
                    0 -> {//成功
                        presenter.onSubTypeResult(response.data)
                    }
                    else -> {
                        presenter.showToast(response.msg)
                    }
                }
            }
        }
    }

    override fun doListRequest(taskListRequestInfo: TaskListRequestInfo?) {
        ErpTokenUtils.checkErpToken(object : ErpTokenUtils.ErpTokenCallBack{
            override fun erpToken(erpToken: String?) {
                // The token given to the callback is not used; the callback only decides when the
                // request starts.
                doRequest(taskListRequestInfo)
            }
        })
    }

    override fun onLoadingMore(taskListRequestInfo: TaskListRequestInfo?) {
        if (taskListRequestInfo != null) {
            // This changes the caller's object, so pageNum 1 becomes 2 and stays 2 for later
            // calls; a null request is passed on unchanged.
            taskListRequestInfo.pageNum = taskListRequestInfo.pageNum + 1
        }
        doRequest(taskListRequestInfo)
    }

    fun doRequest(taskListRequestInfo: TaskListRequestInfo?) {
        CoroutineScope(Dispatchers.IO).launch {
            val repository = WorkbenchRepository()
            val response = repository.getIndexTaskList(taskListRequestInfo)
            CoroutineScope(Dispatchers.Main).launch {
                when(response.code){
                    0 -> {//成功
                        // A null request makes this false, so its data goes to
                        // onListLoadMoreResult.
                        if (taskListRequestInfo?.pageNum == 1){
                            presenter.onListResult(response.data)
                        }else{
                            presenter.onListLoadMoreResult(response.data)
                        }
                    }
                    else -> {
                        presenter.showToast(response.msg)
                    }
                }
                // Runs after both success and error codes.
                presenter.hideLoading()
            }
        }
    }
}
