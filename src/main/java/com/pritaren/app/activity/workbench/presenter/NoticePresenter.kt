/*
 * Relays calls between the notice view and a NoticeModel. Each request method hands its arguments
 * unchanged to the model, and each result callback and BaseInterface call hands its arguments
 * unchanged to the view. The model is built during construction with this presenter passed in, so
 * anything it reports back through the presenter reaches whatever view viewInterface holds at that
 * moment. Nothing is filtered, checked or transformed on the way through.
 */
package com.pritaren.app.activity.workbench.presenter

import com.pritaren.app.activity.workbench.model.NoticeModel
import com.pritaren.app.activity.workbench.view.INotice
import com.pritaren.app.bean.MenuCountResult
import com.pritaren.app.bean.NoticeSortInfo
import com.pritaren.app.bean.TagCountResult
import com.pritaren.app.bean.TagInfo
import com.pritaren.app.bean.TaskCountInfo
import com.pritaren.app.bean.TaskDataRequestInfo
import com.pritaren.app.bean.TaskInfo
import com.pritaren.app.bean.UserConfigSave
import com.pritaren.app.network.entity.ApiResponse

class NoticePresenter(viewInterface: INotice) : INoticePresenter {

    /**
     * Declared before model, so it is already set when NoticeModel receives this; keep that order.
     * Its type is non-null, so the ?. calls below act as plain calls, and reassigning it redirects
     * all later callbacks.
     */
    var viewInterface: INotice = viewInterface

    // Model 层对象
    var model: NoticeModel = NoticeModel(this)

    override fun getTagList() {
        model.getTagList()
    }

    override fun getTagList(which: Int?, taskDataRequestInfo: TaskDataRequestInfo?) {
        model.getTagList(which, taskDataRequestInfo)
    }

    override fun getTaskList(taskDataRequestInfo: TaskDataRequestInfo?) {
        model.getTaskList(taskDataRequestInfo)
    }

    override fun doTaskCount(taskDataRequestInfo: TaskDataRequestInfo?) {
        model.doTaskCount(taskDataRequestInfo)
    }

    override fun searchMenus(type: String?) {
        model.searchMenus(type)
    }

    override fun tagCount(info: TaskDataRequestInfo?) {
        model.tagCount(info)
    }

    override fun userConfigGet(type: String?) {
        model.userConfigGet(type)
    }

    override fun userConfigSave(info: UserConfigSave?) {
        model.userConfigSave(info)
    }

    override fun loadingMore(taskDataRequestInfo: TaskDataRequestInfo?) {
        model.loadingMore(taskDataRequestInfo)
    }

    override fun menuCount(info: TaskDataRequestInfo?) {
        model.menuCount(info)
    }

    override fun readAll() {
        model.readAll()
    }

    override fun onTagList(tags: List<TagInfo>?) {
        viewInterface?.onTagList(tags)
    }

    /**
     * Named pages here but total in the interface; the value goes to the view unchanged, and a
     * caller that leaves it out gets the interface default of 0.
     */
    override fun onDataResult(tasks: List<TaskInfo>?, pages: Int?) {
        viewInterface?.onDataResult(tasks, pages)
    }

    override fun onDataLoadMoreResult(tasks: List<TaskInfo>?) {
        viewInterface?.onDataLoadMoreResult(tasks)
    }

    override fun menuCountResult(result: MenuCountResult?) {
        viewInterface?.menuCountResult(result)
    }

    override fun readAllResult() {
        viewInterface.readAllResult()
    }

    override fun onTaskCountResult(info: TaskCountInfo?) {
        viewInterface.onTaskCountResult(info)
    }

    override fun searchMenusResult(type: String?, result: MutableList<NoticeSortInfo>?) {
        viewInterface.searchMenusResult(type, result)
    }

    override fun tagCountResult(result: TagCountResult?) {
        viewInterface.tagCountResult(result)
    }

    override fun userConfigGetResult(type: String?, response: ApiResponse<String>) {
        viewInterface.userConfigGetResult(type, response)
    }

    override fun userConfigSaveResult(result: String?) {
        viewInterface.userConfigSaveResult(result)
    }

    /**
     * The three BaseInterface calls are relayed to the view exactly like the result callbacks,
     * with no handling kept in the presenter.
     */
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
