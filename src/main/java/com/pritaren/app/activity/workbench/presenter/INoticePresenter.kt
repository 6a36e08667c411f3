/*
 * Contract for the notice workbench presenter, which sits between the view and the model. Its
 * first eleven methods repeat INoticeModel's requests with the same signatures, and its ten result
 * callbacks repeat INotice's methods with the same signatures, so an implementation can pass each
 * call straight through. Loading and toast calls come from BaseInterface.
 */
package com.pritaren.app.activity.workbench.presenter

import com.pritaren.app.base.BaseInterface
import com.pritaren.app.bean.MenuCountResult
import com.pritaren.app.bean.NoticeSortInfo
import com.pritaren.app.bean.TagCountResult
import com.pritaren.app.bean.TagInfo
import com.pritaren.app.bean.TaskCountInfo
import com.pritaren.app.bean.TaskDataRequestInfo
import com.pritaren.app.bean.TaskInfo
import com.pritaren.app.bean.UserConfigSave
import com.pritaren.app.network.entity.ApiResponse

interface INoticePresenter : BaseInterface {
    fun getTagList()

    /**
     * Overloads the no-argument getTagList; both arguments are nullable, so implementations must
     * accept null for either one.
     */
    fun getTagList(which: Int?, taskDataRequestInfo: TaskDataRequestInfo?)

    fun getTaskList(taskDataRequestInfo: TaskDataRequestInfo?)

    fun doTaskCount(taskDataRequestInfo: TaskDataRequestInfo?)

    fun searchMenus(type: String?)

    fun tagCount(info: TaskDataRequestInfo?)

    fun userConfigGet(type: String?)

    fun userConfigSave(info: UserConfigSave?)

    /**
     * Takes the same nullable request type as getTaskList and getTagList, so one
     * TaskDataRequestInfo object can be passed to any of them.
     */
    fun loadingMore(taskDataRequestInfo: TaskDataRequestInfo?)

    fun menuCount(info: TaskDataRequestInfo?)

    fun readAll()

    /**
     * 获取标签列表成功回调
     */
    fun onTagList(tags: List<TagInfo>?)

    /**
     * 获取任务列表成功回调
     */
    fun onDataResult(tasks: List<TaskInfo>?, total: Int? = 0)

    /**
     * 加载更多任务列表
     */
    fun onDataLoadMoreResult(tasks: List<TaskInfo>?)

    /**
     * 获取代办分类数量
     */
    fun menuCountResult(result: MenuCountResult?)

    /**
     * 全部已读
     */
    fun readAllResult()

    /**
     * 获取代办分类数量
     */
    fun onTaskCountResult(info: TaskCountInfo?)

    /**
     * 搜索分类数据
     */
    fun searchMenusResult(type: String?, result: MutableList<NoticeSortInfo>?)

    /**
     * 获取标签类别数量
     */
    fun tagCountResult(result: TagCountResult?)

    /**
     * 获取工作台设置
     */
    fun userConfigGetResult(type: String?, response: ApiResponse<String>)

    /**
     * 保存工作台设置
     */
    fun userConfigSaveResult(result: String?)
}
