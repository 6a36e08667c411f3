/*
 * Contract for the workbench home model's requests: dictionaries, menu and status counts, tags,
 * task lists with load-more, function guides and user config. Every method returns Unit, so any
 * result has to reach callers some other way than a return value.
 */
package com.pritaren.app.fragment.model

import com.pritaren.app.bean.FunctionGuideBo
import com.pritaren.app.bean.TagAddRequestInfo
import com.pritaren.app.bean.TaskDataRequestInfo
import com.pritaren.app.bean.UserConfigSave

interface WorkbenchHomeModelInterface {
    fun getDict(dict: List<String>?)

    fun menuCount(info: TaskDataRequestInfo?)
    /**
     * Overloaded: callers pick the parameterless form or pass both nullable arguments.
     */
    fun getTagList(which: Int?, secondId: String?)
    fun getTagList()

    fun tagAdd(info: TagAddRequestInfo?)

    fun getTaskList(taskDataRequestInfo: TaskDataRequestInfo?)

    fun statusCount()

    fun isLeader()

    fun doTagCount(taskDataRequestInfo: TaskDataRequestInfo?)

    fun loadingMore(taskDataRequestInfo: TaskDataRequestInfo?)

    fun functionGuideQuery(functionCode: String?)
    fun functionGuideUpdate(info: FunctionGuideBo?)

    fun userConfigGet(type: String?)

    fun userConfigSave(info: UserConfigSave?)



}
