/*
 * Callbacks a view implements to receive menu counts, first and later pages of tasks, tags, status
 * counts and task totals.
 */
package com.pritaren.app.activity.workbench.view

import com.pritaren.app.base.BaseInterface
import com.pritaren.app.bean.MenuCountResult
import com.pritaren.app.bean.TagInfo
import com.pritaren.app.bean.TaskCountInfo
import com.pritaren.app.bean.TaskInfo

interface WorkOverviewInterface : BaseInterface {
    fun menuCountResult(result: MenuCountResult?)
    /**
     * pages defaults to 0 when the caller omits it.
     */
    fun onDataResult(records: List<TaskInfo>?, pages: Int? = 0)
    fun onDataLoadMoreResult(records: List<TaskInfo>?)
    fun onTagList(tags: List<TagInfo>?)
    fun statusCountResult(list: List<Int>?)
    fun onTaskCountResult(data: TaskCountInfo?)
}
