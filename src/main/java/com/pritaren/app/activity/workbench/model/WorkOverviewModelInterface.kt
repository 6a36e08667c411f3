/*
 * Model contract for paging the task list, fetching status, menu and tag counts, and loading a
 * user's tag list.
 */
package com.pritaren.app.activity.workbench.model

import com.pritaren.app.bean.TaskDataRequestInfo

interface WorkOverviewModelInterface {
    fun loadingMore(info: TaskDataRequestInfo?)

    fun getTaskList(info:TaskDataRequestInfo?)

    fun statusCount()

    fun menuCount(info:TaskDataRequestInfo?)

    fun doTagCount(taskDataRequestInfo:TaskDataRequestInfo?)

    fun getTagList(userNo:String?)


}
