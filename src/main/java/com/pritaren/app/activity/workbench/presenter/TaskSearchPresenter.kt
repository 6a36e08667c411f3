/*
 * Routes a task search screen's requests to TaskSerchModel and its results back to the ITaskSearch
 * view. Each request method passes its search criteria, ids or dictionary names to the model
 * unchanged. The model answers through the matching result methods, which relay to the view, and
 * loading and toast calls take the same path. Apart from the view and the model, which is created
 * in init with this presenter as its callback target, the presenter keeps no state.
 */
package com.pritaren.app.activity.workbench.presenter

import com.pritaren.app.activity.workbench.model.TaskSerchModel
import com.pritaren.app.activity.workbench.view.ITaskSearch
import com.pritaren.app.bean.DictionaryInfo
import com.pritaren.app.bean.MenuCountResult
import com.pritaren.app.bean.TagAddRequestInfo
import com.pritaren.app.bean.TagInfo
import com.pritaren.app.bean.TaskCountInfo
import com.pritaren.app.bean.TaskDataRequestInfo
import com.pritaren.app.bean.TaskInfo

class TaskSearchPresenter(viewInterface: ITaskSearch) : ITaskSearchPresenter {
    var viewInterface: ITaskSearch
    var model: TaskSerchModel

    init {
        this.viewInterface = viewInterface
        model = TaskSerchModel(this)
    }

    override fun getTagList() {
        model.getTagList()
    }

    /**
     * This overload sends which and the request criteria along, while the no-argument form above
     * calls the model's parameterless getTagList.
     */
    override fun getTagList(which: Int?, taskDataRequestInfo: TaskDataRequestInfo?) {
        model.getTagList(which, taskDataRequestInfo)
    }

    override fun getTaskList(taskDataRequestInfo: TaskDataRequestInfo?) {
        model.getTaskList(taskDataRequestInfo)
    }

    /**
     * The view receives tasks loaded this way through onDataLoadMoreResult, which, unlike
     * onDataResult, carries no page count.
     */
    override fun loadingMore(taskDataRequestInfo: TaskDataRequestInfo?) {
        model.loadingMore(taskDataRequestInfo)
    }

    override fun doTagCount(taskDataRequestInfo: TaskDataRequestInfo?) {
        model.doTagCount(taskDataRequestInfo)
    }

    override fun urge(ids: List<String>?) {
        model.urge(ids)
    }

    override fun tagAdd(info: TagAddRequestInfo?) {
        model.tagAdd(info)
    }

    override fun statusCount() {
        model.statusCount()
    }

    override fun getDict(dict: List<String>?) {
        model.getDict(dict)
    }

    override fun menuCount(info: TaskDataRequestInfo?) {
        model.menuCount(info)
    }

    override fun taskDictResult(map: Map<String, List<DictionaryInfo>>?) {
        viewInterface?.taskDictResult(map)
    }

    override fun onTagList(tags: List<TagInfo>?) {
        viewInterface?.onTagList(tags)
    }

    override fun onDataResult(tasks: List<TaskInfo>?, pages: Int?) {
        viewInterface?.onDataResult(tasks, pages)
    }

    override fun onDataLoadMoreResult(tasks: List<TaskInfo>?) {
        viewInterface?.onDataLoadMoreResult(tasks)
    }

    override fun onTaskCountResult(info: TaskCountInfo?) {
        viewInterface?.onTaskCountResult(info)
    }

    override fun urgeSuccess() {
        viewInterface?.urgeSuccess()
    }

    /**
     * Status counts arrive as a list whose entries may each be null, and they are relayed without
     * change.
     */
    override fun statusCountResult(list: List<Int?>?) {
        viewInterface?.statusCountResult(list)
    }

    override fun menuCountResult(result: MenuCountResult?) {
        viewInterface?.menuCountResult(result)
    }

    override fun showLoading() {
        viewInterface.showLoading()
    }

    override fun hideLoading() {
        viewInterface.hideLoading()
    }

    override fun showToast(message: String?) {
        viewInterface.showToast(message)
    }
}
