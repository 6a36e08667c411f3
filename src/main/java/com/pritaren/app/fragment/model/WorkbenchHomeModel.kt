/*
 * Drives the workbench home screen's network calls and reports results to the presenter given at
 * construction. Most methods launch a fresh IO coroutine, call a newly made repository, then
 * launch on the main dispatcher and pass the response to a small handler object that gets this
 * model and reaches the presenter through it. Other methods hand the whole exchange to a
 * TaskDataRequestClient built on the IO thread. Paging lives in the caller's TaskDataRequestInfo:
 * getTaskList and loadingMore rewrite its current page before doDataRequest sends it.
 */
package com.pritaren.app.fragment.model

import com.pritaren.app.bean.FunctionGuideBo
import com.pritaren.app.bean.TagAddRequestInfo
import com.pritaren.app.bean.TagInfo
import com.pritaren.app.bean.TaskDataRequestInfo
import com.pritaren.app.bean.UserConfigSave
import com.pritaren.app.fragment.presenter.WorkbenchHomePresenterInterface
import com.pritaren.app.bean.TaskResponseInfo
import com.pritaren.app.network.Repository
import com.pritaren.app.network.WorkbenchRepository
import com.pritaren.app.network.entity.ApiResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WorkbenchHomeModel(
    var presenter: WorkbenchHomePresenterInterface
) : WorkbenchHomeModelInterface {

    var tags: List<TagInfo>? = null

    /**
     * which and secondId are not sent with the request; they only travel to
     * TagListResponseHandler. The overload below passes both as null.
     */
    override fun getTagList(which: Int?, secondId: String?) {
        CoroutineScope(Dispatchers.IO).launch {
            val response = WorkbenchRepository().getTagList()
            // The handler reaches the presenter, so it runs on Dispatchers.Main rather than on the
            // IO worker.
            CoroutineScope(Dispatchers.Main).launch {
                val handler = TagListResponseHandler(
                    model = this@WorkbenchHomeModel,
                    which = which,
                    secondId = secondId,
                    response = response
                )
                handler.handle()
            }
        }
    }

    override fun getTagList() {
        CoroutineScope(Dispatchers.IO).launch {
            val response = WorkbenchRepository().getTagList()
            CoroutineScope(Dispatchers.Main).launch {
                val handler = TagListResponseHandler(
                    model = this@WorkbenchHomeModel,
                    which = null,
                    secondId = null,
                    response = response
                )
                handler.handle()
            }
        }
    }

    /**
     * A page of 1 or more is reset to 1 (3 becomes 1), so the handler shows a fresh list. A null
     * page or one below 1 is sent unchanged.
     */
    override fun getTaskList(info: TaskDataRequestInfo?) {
        info?.apply {
            if (current != null && current!! >= 1) {
                current = 1
            }
        }
        doDataRequest(info)
    }


    /**
     * info is changed in place, so the caller's object keeps the advanced page (2 becomes 3) for
     * the next call. A null page stays null, and the handler still treats the answer as load-more.
     */
    override fun loadingMore(info: TaskDataRequestInfo?) {
        info?.apply {
            if (current != null && current!! >= 1) {
                current = current!! + 1
            }
        }
        doDataRequest(info)
    }

    /**
     * Each call makes a new scope that nothing here cancels, so overlapping requests may answer in
     * any order.
     */
    fun doDataRequest(taskDataRequestInfo: TaskDataRequestInfo?) {
        CoroutineScope(Dispatchers.IO).launch {
            val response = WorkbenchRepository().getTaskList(taskDataRequestInfo)
            // Results are delivered to the presenter on the main thread
            CoroutineScope(Dispatchers.Main).launch {
                val handler = DataRequestResponseHandler(this@WorkbenchHomeModel, taskDataRequestInfo, response)
                handler.handle()
            }
        }
    }

    // The answer of a task list request, with the request it answers.
    fun doDataRequestResult(data: TaskDataRequestInfo?, result: ApiResponse<TaskResponseInfo>) {
        // No dispatcher switch happens here, so the handler runs on the caller's thread.
        DataRequestResponseHandler(this, data, result).handle()
    }

    /**
     * DataRequestResponseHandler calls this with the same request for every task list answer. No
     * main-thread handler follows here; the client gets this model instead.
     */
    override fun doTagCount(taskDataRequestInfo: TaskDataRequestInfo?) {
        CoroutineScope(Dispatchers.IO).launch {
            val client = TaskDataRequestClient(this@WorkbenchHomeModel, taskDataRequestInfo)
            client.executeCount()
        }
    }

    override fun statusCount() {
        CoroutineScope(Dispatchers.IO).launch {
            val response = WorkbenchRepository().statusCount()
            CoroutineScope(Dispatchers.Main).launch {
                val handler = StatusResponseHandler(this@WorkbenchHomeModel, response)
                handler.handle()
            }
        }
    }

    override fun menuCount(info: TaskDataRequestInfo?) {
        CoroutineScope(Dispatchers.IO).launch {
            val client = TaskDataRequestClient(this@WorkbenchHomeModel, info)
            client.menuCount()
        }
    }

    /**
     * Loading is shown on the calling thread before the switch to IO, and nothing in this method
     * hides it again.
     */
    override fun tagAdd(info: TagAddRequestInfo?) {
        presenter.showLoading()
        CoroutineScope(Dispatchers.IO).launch {
            val client = TaskDataRequestClient(this@WorkbenchHomeModel, null)
            client.tagAdd(info)
        }
    }

    override fun getDict(dict: List<String>?) {
        CoroutineScope(Dispatchers.IO).launch {
            val client = TaskDataRequestClient(this@WorkbenchHomeModel, null)
            client.getDict(dict)
        }
    }

    override fun isLeader() {
        CoroutineScope(Dispatchers.IO).launch {
            val response = WorkbenchRepository().isLeader()
            CoroutineScope(Dispatchers.Main).launch {
                val handler = LeaderResponseHandler(this@WorkbenchHomeModel, response)
                // This handler is entered through handleLeader, not handle.
                handler.handleLeader()
            }
        }
    }

    override fun userConfigGet(type: String?) {
        CoroutineScope(Dispatchers.IO).launch {
            // type is not sent with the request; only the handler receives it.
            val response = WorkbenchRepository().userConfigGet()
            CoroutineScope(Dispatchers.Main).launch {
                val handler = UserConfigGetResponseHandler(this@WorkbenchHomeModel, type, response)
                handler.handle()
            }
        }
    }

    override fun userConfigSave(info: UserConfigSave?) {
        CoroutineScope(Dispatchers.IO).launch {
            val client = TaskDataRequestClient(this@WorkbenchHomeModel, null)
            client.userConfigSave(info)
        }
    }

    override fun functionGuideQuery(functionCode: String?) {
        CoroutineScope(Dispatchers.IO).launch {
            val client = TaskDataRequestClient(this@WorkbenchHomeModel, null)
            client.functionGuideQuery(functionCode)
        }
    }

    override fun functionGuideUpdate(info: FunctionGuideBo?) {
        CoroutineScope(Dispatchers.IO).launch {
            // This uses Repository rather than WorkbenchRepository, drops the response and tells
            // the presenter nothing.
            Repository().functionGuideUpdate(info)
        }
    }
}
