/*
 * Loads workbench data from WorkbenchRepository on the IO dispatcher and hands each result to the
 * presenter on the Main dispatcher. Tag list, task pages and menu counts show loading first and
 * hide it once the Main block finishes, and they toast the message when code isn't 200. Tag and
 * status counts skip both steps and pass their data through without checking the code. Task paging
 * is kept in the caller's TaskDataRequestInfo: getTaskList and loadingMore set its current page,
 * and doDataRequest reads it to pick the first-page or load-more callback.
 */
package com.pritaren.app.activity.workbench.model

import com.pritaren.app.activity.workbench.presenter.WorkOverviewPresenterInterface
import com.pritaren.app.bean.TagInfo
import com.pritaren.app.bean.TaskDataRequestInfo
import com.pritaren.app.network.WorkbenchRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WorkOverviewModel(var presenter: WorkOverviewPresenterInterface) :
    WorkOverviewModelInterface {

    /**
     * Holds the full tag list from the last successful getTagList; a failed call leaves it
     * unchanged.
     */
    var tags: List<TagInfo>? = null

    override fun getTagList(userNo: String?) {
       presenter?.showLoading()
        CoroutineScope(Dispatchers.IO).launch {
            val repository = WorkbenchRepository()
            val result = repository.getTagList(userNo)
            CoroutineScope(Dispatchers.Main).launch {
                if (result.code == 200) {
                    tags = result?.data
                    // Only the first tag's children go to the presenter, and an empty or null list
                    // sends null.
                    presenter?.onTagList(tags?.firstOrNull()?.children)
                } else {
                    presenter.showToast(result.msg)
                }
                presenter?.hideLoading()
            }
        }
    }

    override fun getTaskList(info: TaskDataRequestInfo?) {
        info?.apply {
            // Current is reset to 1 only when it is already 1 or more, so 4 becomes 1; null, 0 or
            // negative values pass through unchanged.
            if (current != null && current!! >= 1) {
                current = 1
            }
        }
        doDataRequest(info)
    }

    override fun loadingMore(info: TaskDataRequestInfo?) {
        info?.apply {
            if (current != null && current!! >= 1) {
                // Advances one page, so 2 becomes 3; a null current stays null, and doDataRequest
                // then treats the call as a load-more.
                current = current!! + 1
            }
        }
        doDataRequest(info)
    }

    fun doDataRequest(taskDataRequestInfo: TaskDataRequestInfo?) {
        presenter?.showLoading()
        // Read before launching so the callback choice uses the page that was asked for, even if
        // current changes while the request runs.
        val requestedPage = taskDataRequestInfo?.current
        CoroutineScope(Dispatchers.IO).launch {
            val repository = WorkbenchRepository()
            val result = repository.myTaskData(taskDataRequestInfo)
            CoroutineScope(Dispatchers.Main).launch {
                if (result.code == 200) {
                    val records = result.data?.records
                    if (requestedPage == 1) {
                        presenter.onDataResult(records, result.data?.pages)
                    } else {
                        presenter.onDataLoadMoreResult(records)
                    }
                } else {
                    // A later page that failed is stepped back so the next load-more asks for it again.
                    if (taskDataRequestInfo?.current != null && taskDataRequestInfo?.current!! > 1) {
                        taskDataRequestInfo?.current = taskDataRequestInfo?.current!! - 1
                    }
                    presenter.showToast(result.msg)
                }
                presenter.hideLoading()
            }
        }
    }

    override fun doTagCount(taskDataRequestInfo: TaskDataRequestInfo?) {
        CoroutineScope(Dispatchers.IO).launch {
            val repository = WorkbenchRepository()
            val result = repository.getTagCount(taskDataRequestInfo)
            CoroutineScope(Dispatchers.Main).launch {
                // Data is passed even when the request failed, with no loading indicator or toast.
                presenter?.onTaskCountResult(result.data)
            }
        }
    }

    override fun statusCount() {
        CoroutineScope(Dispatchers.IO).launch {
            val repository = WorkbenchRepository()
            val result = repository.statusCount()
            CoroutineScope(Dispatchers.Main).launch {
                presenter?.statusCountResult(result.data)
            }
        }
    }

    override fun menuCount(info: TaskDataRequestInfo?) {
        presenter?.showLoading()
        CoroutineScope(Dispatchers.IO).launch {
            val repository = WorkbenchRepository()
            val result = repository.menuCount(info)
            CoroutineScope(Dispatchers.Main).launch {
                if (result.code == 200) {
                    val data = result.data
                    presenter.menuCountResult(data)
                } else {
                    presenter.showToast(result.msg)
                }
                presenter.hideLoading()
            }
        }

    }
}
