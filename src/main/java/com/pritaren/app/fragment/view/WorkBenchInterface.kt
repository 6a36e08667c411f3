/*
 * Declares the callbacks a workbench view implements to receive loaded data. Each method handles
 * one kind of result, and most parameters are nullable so that an empty or failed load can be
 * passed in.
 */
package com.pritaren.app.fragment.view

import com.pritaren.app.base.BaseInterface
import com.pritaren.app.bean.DictionaryInfo
import com.pritaren.app.bean.MenuCountResult
import com.pritaren.app.bean.TagInfo
import com.pritaren.app.bean.TaskCountInfo
import com.pritaren.app.bean.TaskInfo
import com.pritaren.app.network.entity.ApiResponse

interface WorkBenchInterface : BaseInterface {
    fun onDataResult(tasks: List<TaskInfo>?, pages: Int?)
    /**
     * Implementations inherit the default total of 0, because Kotlin overrides cannot declare
     * their own defaults.
     */
    fun onDataLoadMoreResult(tasks: List<TaskInfo>?, total: Int? = 0)
    fun statusCountResult(list: List<Int>?)
    fun taskDictResult(map: Map<String, List<DictionaryInfo>>?)
    fun functionGuideUpdate()
    fun functionGuideQueryResult(functionGuide: String?)
    fun menuCountResult(result: MenuCountResult?)

    fun onTagList(tags: List<TagInfo>?)
    fun onTaskCountResult(info: TaskCountInfo?)
    fun userConfigSaveResult(result: String?)
    /**
     * Gets the whole ApiResponse, together with the requested config type.
     */
    fun userConfigGetResult(type: String?, response: ApiResponse<String>)
    fun leaderResult(isLeader: Int?)

}
