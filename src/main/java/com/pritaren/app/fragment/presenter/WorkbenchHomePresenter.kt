/*
 * Mediates between a workbench screen and WorkbenchHomeModel: request methods such as getTaskList,
 * tagAdd or menuCount are forwarded unchanged to the model, and the model answers by calling the
 * result methods here, which hand each value unchanged to the WorkBenchInterface view. The
 * presenter keeps no state beyond these two references and does no checking or conversion of its
 * own, so the order and threading of results is whatever the model produces. The model is created
 * during construction with this presenter as its callback, so it can call back as soon as it
 * exists.
 */
package com.pritaren.app.fragment.presenter

import com.pritaren.app.bean.DictionaryInfo
import com.pritaren.app.bean.FunctionGuideBo
import com.pritaren.app.bean.MenuCountResult
import com.pritaren.app.bean.TagAddRequestInfo
import com.pritaren.app.bean.TagInfo
import com.pritaren.app.bean.TaskCountInfo
import com.pritaren.app.bean.TaskDataRequestInfo
import com.pritaren.app.bean.TaskInfo
import com.pritaren.app.bean.UserConfigSave
import com.pritaren.app.fragment.model.WorkbenchHomeModel
import com.pritaren.app.fragment.view.WorkBenchInterface
import com.pritaren.app.network.entity.ApiResponse

class WorkbenchHomePresenter(viewInterface: WorkBenchInterface) : WorkbenchHomePresenterInterface {
    var viewInterface: WorkBenchInterface = viewInterface

    var model: WorkbenchHomeModel = WorkbenchHomeModel(this)

    override fun getTagList(which: Int?, secondId: String?) {
        model.getTagList(which, secondId)
    }

    /**
     * Separate no-argument overload; which tags it fetches is decided by the model's matching
     * no-argument method, not by anything here.
     */
    override fun getTagList() {
        model.getTagList()
    }

    override fun getTaskList(taskDataRequestInfo: TaskDataRequestInfo?) {
        model.getTaskList(taskDataRequestInfo)
    }

    override fun loadingMore(taskDataRequestInfo: TaskDataRequestInfo?) {
        model.loadingMore(taskDataRequestInfo)
    }

    override fun doTagCount(taskDataRequestInfo: TaskDataRequestInfo?) {
        model.doTagCount(taskDataRequestInfo)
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

    override fun isLeader() {
        model.isLeader()
    }

    override fun userConfigGet(type: String?) {
        model.userConfigGet(type)
    }

    override fun userConfigSave(info: UserConfigSave?) {
        model.userConfigSave(info)
    }

    override fun functionGuideQuery(functionCode: String?) {
        model.functionGuideQuery(functionCode)
    }

    override fun functionGuideUpdate(info: FunctionGuideBo?) {
        model.functionGuideUpdate(info)
    }

    override fun menuCount(info: TaskDataRequestInfo?) {
        model.menuCount(info)
    }

    /**
     * This no-argument overload runs the other way from functionGuideUpdate(info): it is called on
     * the presenter and goes to the view, not back to the model.
     */
    override fun functionGuideUpdate() {
        viewInterface.functionGuideUpdate()
    }

    override fun taskDictResult(map: Map<String, List<DictionaryInfo>>?) {
        viewInterface?.taskDictResult(map)
    }

    override fun onTagList(tags: List<TagInfo>?) {
        viewInterface?.onTagList(tags)
    }

    /**
     * Two result callbacks with the same shape, tasks plus pages; this one and
     * onDataLoadMoreResult are forwarded separately, so the view decides how each set of tasks is
     * applied.
     */
    override fun onDataResult(tasks: List<TaskInfo>?, pages: Int?) {
        viewInterface?.onDataResult(tasks, pages)
    }

    override fun onDataLoadMoreResult(tasks: List<TaskInfo>?, pages: Int?) {
        viewInterface?.onDataLoadMoreResult(tasks, pages)
    }

    override fun onTaskCountResult(info: TaskCountInfo?) {
        viewInterface?.onTaskCountResult(info)
    }

    override fun statusCountResult(list: List<Int>?) {
        viewInterface?.statusCountResult(list)
    }

    override fun leaderResult(isLeader: Int?) {
        viewInterface.leaderResult(isLeader)
    }

    override fun functionGuideQueryResult(functionGuide: String?) {
        viewInterface.functionGuideQueryResult(functionGuide)
    }

    /**
     * The whole ApiResponse is passed on with the type it was requested for, so the view gets the
     * raw response rather than an unwrapped value.
     */
    override fun userConfigGetResult(type: String?, response: ApiResponse<String>) {
        viewInterface.userConfigGetResult(type, response)
    }

    override fun userConfigSaveResult(result: String?) {
        viewInterface.userConfigSaveResult(result)
    }

    override fun menuCountResult(result: MenuCountResult?) {
        viewInterface.menuCountResult(result)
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
