/*
 * Declares the task search operations: status, tag and menu counts, tag add and list, dictionary
 * lookup, task loading with paging, and urge. Most of them take a nullable TaskDataRequestInfo.
 */
package com.pritaren.app.activity.workbench.model

import com.pritaren.app.bean.TagAddRequestInfo
import com.pritaren.app.bean.TaskDataRequestInfo

/**
 * 任务搜索管理模块
 */
interface ITaskSearchModel {
    fun statusCount()
    fun tagAdd(info: TagAddRequestInfo?)
    fun getTagList()
    /**
     * This overload of getTagList also takes a selector and a filter request.
     */
    fun getTagList(which: Int?, taskDataRequestInfo: TaskDataRequestInfo?)
    fun doTagCount(taskDataRequestInfo: TaskDataRequestInfo?)
    fun getDict(dict: List<String>?)
    fun menuCount(info: TaskDataRequestInfo?)
    fun getTaskList(taskDataRequestInfo: TaskDataRequestInfo?)
    fun urge(ids: List<String>?)
    /**
     * Pairs with getTaskList and uses the same request type to fetch the next page.
     */
    fun loadingMore(taskDataRequestInfo: TaskDataRequestInfo?)
}
