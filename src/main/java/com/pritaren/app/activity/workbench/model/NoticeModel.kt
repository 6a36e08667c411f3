/*
 * Bridges the workbench notice screen to WorkbenchRepository: each public call starts a new IO
 * coroutine, runs one repository request, then switches to a Main coroutine to report back through
 * the presenter. A response counts as successful only when its code is non-null and equals 200.
 * Task list paging lives in the caller's TaskDataRequestInfo: getTaskList and loadingMore adjust
 * its current page, and doDataRequest reads it to choose between a fresh result and an appended
 * one. The last successful tag list is kept in tags.
 */
package com.pritaren.app.activity.workbench.model

import com.pritaren.app.activity.workbench.presenter.INoticePresenter
import com.pritaren.app.bean.TagInfo
import com.pritaren.app.bean.TaskDataRequestInfo
import com.pritaren.app.bean.UserConfigSave
import com.pritaren.app.network.WorkbenchRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NoticeModel(var presenter: INoticePresenter) : INoticeModel {
    /**
     * Last tag list from a successful tag request; it stays unchanged after a failed request.
     */
    var tags : List<TagInfo>? = null

    /**
     * Loads tags and then, if any exist, chains straight into a task data request. The which
     * parameter is not read.
     */
    override fun getTagList(which: Int?, taskDataRequestInfo: TaskDataRequestInfo?) {

        presenter?.let {
            it.showLoading()
        }
        CoroutineScope(Dispatchers.IO).launch {

            val workbenchRepository = WorkbenchRepository()
            //网络请求
            val response = workbenchRepository.getTagList()
            CoroutineScope(Dispatchers.Main).launch {

                // On failure the chained data request never starts, so loading has to be hidden
                // here.
                if (response.code == null || response.code!! != 200){
                    presenter.showToast(response.msg)
                    presenter?.let {
                        it.hideLoading()
                    }
                }else{
                    tags = response.data

                    // With tags present, the loading indicator is left showing. doDataRequest
                    // shows it again and hides it once the task data arrives.
                    if (!tags.isNullOrEmpty()){
                        taskDataRequestInfo?.firstType = "6"
                        doDataRequest(taskDataRequestInfo)
                    }else{
                        presenter?.let {
                            it.hideLoading()
                        }
                    }

                    // onTagList is called on success even when tags is null or empty.
                    presenter?.let {
                        presenter?.onTagList(tags)
                    }

                }
            }
        }
    }



    /**
     * Same tag request without the chained data load. Loading is hidden on both outcomes after the
     * callback runs.
     */
    override fun getTagList() {

        presenter?.let {
            it.showLoading()
        }
        CoroutineScope(Dispatchers.IO).launch {

            val workbenchRepository = WorkbenchRepository()
            //网络请求
            val response = workbenchRepository.getTagList()
            CoroutineScope(Dispatchers.Main).launch {
                if (response.code == null || response.code!! != 200){
                    presenter.showToast(response.msg)
                }else{
                    tags = response.data

                    presenter?.let {
                        presenter?.onTagList(tags)
                    }


                }
                presenter?.let {
                    it.hideLoading()
                }
            }
        }
    }





    /**
     * Resets paging for a fresh list. For example, current 4 becomes 1. A null current, or one
     * below 1, is passed on unchanged.
     */
    override fun getTaskList(info: TaskDataRequestInfo?) {
        if (info?.current != null){
            if (info?.current!! >=1){
                info?.current = 1
            }
        }

        doDataRequest(info)
    }



    /**
     * Advances to the next page. For example, current 2 becomes 3. A current of 0 or below, or
     * null, is sent as is, so that request repeats the same page.
     */
    override fun loadingMore(info: TaskDataRequestInfo?) {
        if (info?.current != null){
            if (info?.current!! >=1){
                info?.current = info!!.current!! +1
            }
        }

        doDataRequest(info)
    }

    /**
     * Shared by getTaskList, loadingMore and the first getTagList.
     */
    fun doDataRequest(taskDataRequestInfo: TaskDataRequestInfo?) {
        presenter?.let {
            it.showLoading()
        }
        CoroutineScope(Dispatchers.IO).launch {

            val workbenchRepository = WorkbenchRepository()

            //网络请求
            val response = workbenchRepository.myTaskData(taskDataRequestInfo)

            //切换到主线程
            CoroutineScope(Dispatchers.Main).launch {
                if (response.code == null || response.code!! != 200){
                    presenter.showToast(response.msg)
                }else{
                    val data = response.data
                    val records = data?.records

                    // Page 1 replaces the list and reports the page count. Any other page,
                    // including a null info or null current, is appended through
                    // onDataLoadMoreResult.
                    if (taskDataRequestInfo?.current == 1){
                        presenter.onDataResult(records,data?.pages)
                    }else{
                        presenter.onDataLoadMoreResult(records)
                    }
                }
                // Runs on both outcomes, so each doDataRequest call hides loading once.
                presenter.hideLoading()
            }
        }
    }

    /**
     * Fetches menu counts, hiding loading before the result is checked.
     */
    override fun menuCount(info: TaskDataRequestInfo?) {
        presenter?.let {
            it.showLoading()
        }

        CoroutineScope(Dispatchers.IO).launch {
            val workbenchRepository = WorkbenchRepository()

            //网络请求
            val response = workbenchRepository.menuCount(info)
            //切换到主线程
            CoroutineScope(Dispatchers.Main).launch {
                presenter?.let {
                    it.hideLoading()
                }
                if (response.code == null || response.code!! != 200){
                    presenter.showToast(response.msg)
                }else{
                    val data = response.data
                    presenter.menuCountResult(data)
                }

            }
        }
    }

    /**
     * Marks everything read with fixed arguments. The server message is shown as a toast whether
     * or not the call succeeded, but readAllResult fires only on success.
     */
    override fun readAll() {
        presenter?.let {
            it.showLoading()
        }
        CoroutineScope(Dispatchers.IO).launch {

            val workbenchRepository = WorkbenchRepository()

            //网络请求
            val response = workbenchRepository.readAll("6",null)
            //切换到主线程
            CoroutineScope(Dispatchers.Main).launch {
                if (response.code != null && response.code == 200){
                    presenter.readAllResult()
                }
                presenter.showToast(response.msg)

                presenter?.let {
                    it.hideLoading()
                }
            }
        }
    }

    /**
     * No loading indicator and no code check: response.data goes to the presenter even on failure,
     * where it may be null.
     */
    override fun doTaskCount(taskDataRequestInfo: TaskDataRequestInfo?) {
        CoroutineScope(Dispatchers.IO).launch {
            val workbenchRepository = WorkbenchRepository()

            //网络请求
            val response = workbenchRepository.getTaskCount2(taskDataRequestInfo);

            CoroutineScope(Dispatchers.Main).launch {

                presenter.onTaskCountResult(response.data)
            }
        }
    }

    /**
     * Failures are dropped silently, and the presenter gets no callback. The type is passed back
     * so the presenter can tell which search answered.
     */
    override fun searchMenus(type: String?) {
        CoroutineScope(Dispatchers.IO).launch {

            val workbenchRepository = WorkbenchRepository()

            //网络请求
            val response = workbenchRepository.searchMenus(type)
            //切换到主线程
            CoroutineScope(Dispatchers.Main).launch {
                if (response.code != null && response.code == 200){
                    presenter.searchMenusResult(type,response.data)
                }
            }
        }
    }

    /**
     * Same success and failure handling as menuCount, without a loading indicator.
     */
    override fun tagCount(info: TaskDataRequestInfo?) {
        CoroutineScope(Dispatchers.IO).launch {
            val workbenchRepository = WorkbenchRepository()

            //网络请求
            val response = workbenchRepository.tagCount(info)
            //切换到主线程
            CoroutineScope(Dispatchers.Main).launch {
                if (response.code == null || response.code!! != 200){
                    presenter.showToast(response.msg)
                }else{
                    val data = response.data
                    presenter.tagCountResult(data)
                }

            }
        }
    }

    /**
     * The request always sends "0". The type argument is only handed back to the presenter
     * together with the whole response, and the presenter does its own code check.
     */
    override fun userConfigGet(type: String?) {
        CoroutineScope(Dispatchers.IO).launch {
            val workbenchRepository = WorkbenchRepository()

            //网络请求
            val response = workbenchRepository.userConfigGet("0");
            //切换到主线程
            CoroutineScope(Dispatchers.Main).launch {
                presenter.userConfigGetResult(type,response)
            }
        }
    }

    /**
     * Only success triggers userConfigSaveResult. A failed save gives no callback and no toast.
     */
    override fun userConfigSave(info: UserConfigSave?) {
        CoroutineScope(Dispatchers.IO).launch {
            val workbenchRepository = WorkbenchRepository()

            //网络请求
            val response = workbenchRepository.userConfigSave(info);
            //切换到主线程
            CoroutineScope(Dispatchers.Main).launch {
                if (response.code != null && response.code == 200){
                    presenter.userConfigSaveResult(response.data)
                }
            }
        }
    }






}
