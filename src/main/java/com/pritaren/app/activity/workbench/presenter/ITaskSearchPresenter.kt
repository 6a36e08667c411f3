/*
 * Contract for the task search screen on top of BaseInterface. Most requests are followed by the
 * callback carrying their result: dictionaries, task list pages, menu and status counts, tags, tag
 * counts and urging.
 */
package com.pritaren.app.activity.workbench.presenter

import com.pritaren.app.base.BaseInterface
import com.pritaren.app.bean.DictionaryInfo
import com.pritaren.app.bean.MenuCountResult
import com.pritaren.app.bean.TagAddRequestInfo
import com.pritaren.app.bean.TagInfo
import com.pritaren.app.bean.TaskCountInfo
import com.pritaren.app.bean.TaskDataRequestInfo
import com.pritaren.app.bean.TaskInfo

interface ITaskSearchPresenter : BaseInterface {
    // 查询条件字典集合接口
    fun getDict(dict: List<String>?)
    fun taskDictResult(map: Map<String, List<DictionaryInfo>>?)
    // 生成条目标签接口
    fun tagAdd(info: TagAddRequestInfo?)
    // 任务列表接口
    fun getTaskList(taskDataRequestInfo: TaskDataRequestInfo?)
    /**
     * Callers may leave out total, which then defaults to 0. Overriding implementations inherit
     * that default and cannot declare their own.
     */
    fun onDataResult(tasks: List<TaskInfo>?, total: Int? = 0)
    // 加载更多接口
    fun loadingMore(taskDataRequestInfo: TaskDataRequestInfo?)
    /**
     * Receives only the extra page of tasks, with no total, unlike onDataResult.
     */
    fun onDataLoadMoreResult(tasks: List<TaskInfo>?)
    // 菜单任务统计
    fun menuCount(info: TaskDataRequestInfo?)
    fun menuCountResult(result: MenuCountResult?)
    // 各种状态的数量接口
    fun statusCount()
    /**
     * Counts come as a list of nullable Ints, so any single count may be missing.
     */
    fun statusCountResult(list: List<Int?>?)
    // 获取标签列表
    fun getTagList()
    fun onTagList(tags: List<TagInfo>?)
    /**
     * An overload of getTagList that also takes a selector and the current request filters.
     */
    fun getTagList(which: Int?, taskDataRequestInfo: TaskDataRequestInfo?)
    fun doTagCount(taskDataRequestInfo: TaskDataRequestInfo?)
    fun onTaskCountResult(info: TaskCountInfo?)
    // 催办
    fun urge(ids: List<String>?)
    fun urgeSuccess()
}
