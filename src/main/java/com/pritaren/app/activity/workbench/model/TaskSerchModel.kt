/*
 * Runs the task search screen's server calls and hands the results to the presenter. Each method
 * starts a WorkbenchRepository call on an IO coroutine, then switches to Main to pass the data or
 * the error message to the presenter, usually with the loading indicator shown and hidden around
 * it. Paging state lives in the caller's TaskDataRequestInfo.current, which getTaskList,
 * loadingMore and a failed page in doDataRequest each change. getTagList with an index chains
 * calls: it fetches the tags, sets firstType from the chosen tag, then loads a data page.
 */
package com.pritaren.app.activity.workbench.model

import com.pritaren.app.activity.workbench.presenter.ITaskSearchPresenter
import com.pritaren.app.bean.TagAddRequestInfo
import com.pritaren.app.bean.TagInfo
import com.pritaren.app.bean.TaskDataRequestInfo
import com.pritaren.app.bean.UrgeRequestInfo
import com.pritaren.app.network.WorkbenchRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Every call creates new coroutine scopes that this class never cancels, so results reach the
 * presenter whenever the requests finish.
 */
class TaskSerchModel(var presenter: ITaskSearchPresenter) : ITaskSearchModel {

    /**
     * Holds the last tag list from a code-200 response and is replaced on each successful fetch;
     * it is null if that response carried no data.
     */
    var tags: List<TagInfo>? = null

    /**
     * With which = 0, the first tag's id becomes firstType and doDataRequest loads the data; that
     * request hides the loading indicator, so this method hides it itself only when the tag list
     * is null or empty.
     */
    override fun getTagList(which: Int?, taskDataRequestInfo: TaskDataRequestInfo?) {
        presenter?.showLoading()
        CoroutineScope(Dispatchers.IO).launch {
            val response = WorkbenchRepository().getTagList()
            CoroutineScope(Dispatchers.Main).launch {
                if (response.code == 200){
                    tags = response.data
                    if (!tags.isNullOrEmpty()){
                        taskDataRequestInfo?.firstType = tags!![which!!].id
                        doDataRequest(taskDataRequestInfo)
                    }else{
                        presenter?.hideLoading()
                    }
                    presenter?.onTagList(tags)
                }else{
                    presenter?.showToast(response.msg)
                    presenter?.hideLoading()
                }
            }
        }
    }

    /**
     * Only fetches and stores the tags; the loading indicator is hidden on success and on failure.
     */
    override fun getTagList() {
        presenter?.showLoading()
        CoroutineScope(Dispatchers.IO).launch {
            val response = WorkbenchRepository().getTagList()
            CoroutineScope(Dispatchers.Main).launch {
                if (response.code == 200){
                    tags = response.data
                    presenter?.onTagList(tags)
                }else{
                    presenter?.showToast(response.msg)
                }
                presenter?.hideLoading()
            }
        }
    }

    override fun getTaskList(info: TaskDataRequestInfo?) {
        // current is set to 1 only when it is already at least 1; a null or lower value is sent
        // unchanged.
        if (info?.current != null && info?.current!! >= 1){
            info?.current = 1
        }
        doDataRequest(info)
    }

    override fun loadingMore(info: TaskDataRequestInfo?){
        // For example, current 2 becomes 3 before the request, and doDataRequest steps it back to
        // 2 if that page fails.
        if (info?.current != null && info?.current!! >= 1){
            info?.current = info?.current!! + 1
        }
        doDataRequest(info)
    }

    fun doDataRequest(taskDataRequestInfo: TaskDataRequestInfo?){
        presenter?.showLoading()
        // The page is read before launching, so replacing or appending the list follows the page
        // at request time even if info changes later.
        val requestedPage = taskDataRequestInfo?.current
        CoroutineScope(Dispatchers.IO).launch {
            val response = WorkbenchRepository().myTaskData(taskDataRequestInfo)
            CoroutineScope(Dispatchers.Main).launch {
                // Tag counts are fetched again after every page response, success or failure, as a
                // separate call with no loading indicator.
                doTagCount(taskDataRequestInfo)
                if (response.code == 200){
                    val data = response.data
                    val records = data?.records
                    // The first page replaces the list, later pages are appended
                    if (requestedPage == 1){
                        presenter?.onDataResult(records, data?.pages)
                    }else{
                        presenter?.onDataLoadMoreResult(records)
                    }
                }else{
                    // A later page that failed is stepped back so the next load-more asks for it again.
                    if (taskDataRequestInfo?.current != null && taskDataRequestInfo?.current!! > 1){
                        taskDataRequestInfo?.current = taskDataRequestInfo?.current!! - 1
                    }
                    presenter?.showToast(response.msg)
                }
                presenter?.hideLoading()
            }
        }
    }

    /**
     * The response code is not checked, so response.data is passed on whatever the outcome.
     */
    override fun doTagCount(taskDataRequestInfo: TaskDataRequestInfo?) {
        CoroutineScope(Dispatchers.IO).launch {
            val response = WorkbenchRepository().getTagCount(taskDataRequestInfo)
            CoroutineScope(Dispatchers.Main).launch {
                presenter?.onTaskCountResult(response.data)
            }
        }
    }

    /**
     * Like doTagCount, this delivers response.data without checking the code or showing loading.
     */
    override fun statusCount() {

        CoroutineScope(Dispatchers.IO).launch {
            val response = WorkbenchRepository().statusCount()
            CoroutineScope(Dispatchers.Main).launch {
                presenter?.statusCountResult(response.data)
            }
        }
    }

    override fun menuCount(info: TaskDataRequestInfo?) {
        presenter?.showLoading()
        CoroutineScope(Dispatchers.IO).launch {
            val response = WorkbenchRepository().menuCount(info)
            CoroutineScope(Dispatchers.Main).launch {
                if (response.code == 200){
                    val data = response.data
                    presenter?.menuCountResult(data)
                }else{
                    presenter?.showToast(response.msg)
                }
                presenter?.hideLoading()
            }
        }
    }

    override fun urge(ids: List<String>?) {
        presenter?.showLoading()
        CoroutineScope(Dispatchers.IO).launch {
            // The toast shows the server message on success and on failure, and urgeSuccess runs
            // only on code 200.
            val response = WorkbenchRepository().urge(UrgeRequestInfo(ids))
            CoroutineScope(Dispatchers.Main).launch {
                if (response.code == 200){
                    presenter?.urgeSuccess()
                }
                presenter?.showToast(response.msg)
                presenter?.hideLoading()
            }
        }
    }

    override fun tagAdd(info: TagAddRequestInfo?) {
        presenter?.showLoading()
        CoroutineScope(Dispatchers.IO).launch {
            val response = WorkbenchRepository().tagAdd(info)
            CoroutineScope(Dispatchers.Main).launch {
                if (response.code == 200){

                }
                // The server message is shown whatever the response code.
                presenter?.showToast(response.msg)
                presenter?.hideLoading()
            }
        }
    }

    override fun getDict(dict: List<String>?) {
        // No loading indicator is shown, and a response without code 200 is dropped with no toast.
        CoroutineScope(Dispatchers.IO).launch {
            val response = WorkbenchRepository().dictData(dict)
            CoroutineScope(Dispatchers.Main).launch {
                if (response.code == 200){
                    presenter?.taskDictResult(response.data)
                }
            }
        }
    }

}
