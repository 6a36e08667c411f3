/*
 * Connects the work overview screen to WorkOverviewModel. Each request from the view goes straight
 * to the model: tags, tag counts, the task list and its next page, status counts and menu counts.
 * The model answers through the callback methods, and each of them passes its result unchanged to
 * the view. The presenter keeps no state besides the view and model references, so the order of
 * requests and results is set by the model.
 */
package com.pritaren.app.activity.workbench.presenter

import com.pritaren.app.activity.workbench.model.WorkOverviewModel
import com.pritaren.app.activity.workbench.view.WorkOverviewInterface
import com.pritaren.app.bean.MenuCountResult
import com.pritaren.app.bean.TagInfo
import com.pritaren.app.bean.TaskCountInfo
import com.pritaren.app.bean.TaskDataRequestInfo
import com.pritaren.app.bean.TaskInfo

class WorkOverviewPresenter(var viewInterface: WorkOverviewInterface) :
    WorkOverviewPresenterInterface {
    /**
     * The model is built while this presenter is being built and is given this presenter, so its
     * results come back through the callback overrides below.
     */
    var model: WorkOverviewModel = WorkOverviewModel(this)

    override fun getTagList(userNo: String?) {
        model.getTagList(userNo)
    }

    override fun doTagCount(taskDataRequestInfo: TaskDataRequestInfo?) {
        model.doTagCount(taskDataRequestInfo)
    }

    override fun getTaskList(info: TaskDataRequestInfo?) {
        model.getTaskList(info)
    }

    override fun loadingMore(info: TaskDataRequestInfo?) {
        model.loadingMore(info)
    }

    override fun statusCount() {
        model.statusCount()
    }

    override fun menuCount(info: TaskDataRequestInfo?) {
        model.menuCount(info)
    }

    override fun onTagList(tags: MutableList<TagInfo>?) {
        viewInterface?.onTagList(tags)
    }

    /**
     * When a caller leaves out pages, it arrives here as 0, because the default declared in the
     * interface applies to this override too.
     */
    override fun onDataResult(records: List<TaskInfo>?, pages: Int?) {
        viewInterface?.onDataResult(records, pages)
    }

    override fun onDataLoadMoreResult(records: MutableList<TaskInfo>?) {
        viewInterface?.onDataLoadMoreResult(records)
    }

    override fun onTaskCountResult(data: TaskCountInfo?) {
        viewInterface?.onTaskCountResult(data)
    }

    override fun statusCountResult(list: List<Int>?) {
        viewInterface?.statusCountResult(list)
    }

    override fun menuCountResult(result: MenuCountResult?) {
        viewInterface?.menuCountResult(result)
    }

    /**
     * Loading and toast calls are not declared in the presenter interface itself, so they come
     * from BaseInterface and go straight to the view.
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
