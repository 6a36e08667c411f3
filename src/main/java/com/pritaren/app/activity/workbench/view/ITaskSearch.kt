/*
 * Search view contract that receives task lists for the first load and for load-more, tag lists,
 * menu and status counts, task counts and dictionary maps; every argument is nullable.
 */
package com.pritaren.app.activity.workbench.view

import com.pritaren.app.base.BaseInterface
import com.pritaren.app.bean.DictionaryInfo
import com.pritaren.app.bean.MenuCountResult
import com.pritaren.app.bean.TagInfo
import com.pritaren.app.bean.TaskCountInfo
import com.pritaren.app.bean.TaskInfo

interface ITaskSearch : BaseInterface {

    /**
     * total defaults to 0 when the caller leaves it out, and may still be passed as null.
     */
    fun onDataResult(tasks: List<TaskInfo>?, total: Int? = 0)

    fun urgeSuccess()
    fun onTagList(tags: List<TagInfo>?)
    fun onDataLoadMoreResult(tasks: List<TaskInfo>?)

    fun menuCountResult(result: MenuCountResult?)

    fun statusCountResult(list: List<Int?>?)
    fun onTaskCountResult(info: TaskCountInfo?)
    fun taskDictResult(map: Map<String, List<DictionaryInfo>>?)
}
