/*
 * Declares the three requests a workbench overview model serves: task counts, a task list and its
 * next page.
 */
package com.pritaren.app.activity.home.workbench.model

import com.pritaren.app.bean.TaskListRequestInfo

interface WorkOverviewModelInterface {
    fun doSubTypeRequest()
    fun doListRequest(taskListRequestInfo: TaskListRequestInfo?)
    fun onLoadingMore(taskListRequestInfo: TaskListRequestInfo?)
}
