/*
 * Two sets of methods link WorkOverviewPresenter and its model: requests that start from the view,
 * and the on- and Result-named callbacks through which answers return. Loading and toast calls are
 * inherited from BaseInterface.
 */
package com.pritaren.app.activity.workbench.presenter

import com.pritaren.app.base.BaseInterface
import com.pritaren.app.bean.MenuCountResult
import com.pritaren.app.bean.TagInfo
import com.pritaren.app.bean.TaskCountInfo
import com.pritaren.app.bean.TaskDataRequestInfo
import com.pritaren.app.bean.TaskInfo

interface WorkOverviewPresenterInterface : BaseInterface{

    fun getTagList(userNo: String?)
    fun doTagCount(taskDataRequestInfo: TaskDataRequestInfo?)
    fun getTaskList(info: TaskDataRequestInfo?)
    fun loadingMore(info: TaskDataRequestInfo?)
    fun statusCount()
    fun menuCount(info: TaskDataRequestInfo?)

    fun onTagList(tags: MutableList<TagInfo>?)

    /**
     * Kotlin gives every override this default, so a caller that leaves out pages passes 0.
     */
    fun onDataResult(records: List<TaskInfo>?, pages: Int? = 0)

    fun onDataLoadMoreResult(records: MutableList<TaskInfo>?)

    fun onTaskCountResult(data: TaskCountInfo?)
    fun statusCountResult(list: List<Int>?)
    fun menuCountResult(result: MenuCountResult?)
}
