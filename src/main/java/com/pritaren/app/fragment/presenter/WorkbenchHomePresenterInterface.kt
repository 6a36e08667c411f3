/*
 * Contract the workbench presenter implements on top of BaseInterface: one group of methods
 * receives results from the model and another is called by the view to start requests. Every
 * argument is nullable except the ApiResponse in userConfigGetResult, so implementations must
 * accept null data.
 */
package com.pritaren.app.fragment.presenter

import com.pritaren.app.base.BaseInterface
import com.pritaren.app.bean.DictionaryInfo
import com.pritaren.app.bean.FunctionGuideBo
import com.pritaren.app.bean.MenuCountResult
import com.pritaren.app.bean.TagAddRequestInfo
import com.pritaren.app.bean.TagInfo
import com.pritaren.app.bean.TaskCountInfo
import com.pritaren.app.bean.TaskDataRequestInfo
import com.pritaren.app.bean.TaskInfo
import com.pritaren.app.bean.UserConfigSave
import com.pritaren.app.network.entity.ApiResponse

interface WorkbenchHomePresenterInterface : BaseInterface {
    fun onDataResult(tasks: List<TaskInfo>?, pages: Int?)

    fun onDataLoadMoreResult(tasks: List<TaskInfo>?, pages: Int?)

    fun onTaskCountResult(info: TaskCountInfo?)

    fun onTagList(tags: List<TagInfo>?)

    fun taskDictResult(map: Map<String, List<DictionaryInfo>>?)

    fun statusCountResult(list: List<Int>?)

    fun leaderResult(isLeader: Int?)

    fun functionGuideQueryResult(functionGuide: String?)

    fun userConfigGetResult(type: String?, response: ApiResponse<String>)

    fun userConfigSaveResult(result: String?)

    fun menuCountResult(result: MenuCountResult?)

    fun getTagList(which: Int?, secondId: String?)

    fun getTagList()

    fun getTaskList(taskDataRequestInfo: TaskDataRequestInfo?)

    fun loadingMore(taskDataRequestInfo: TaskDataRequestInfo?)

    fun doTagCount(taskDataRequestInfo: TaskDataRequestInfo?)

    fun tagAdd(info: TagAddRequestInfo?)

    fun statusCount()

    fun getDict(dict: List<String>?)

    fun isLeader()

    fun userConfigGet(type: String?)

    fun userConfigSave(info: UserConfigSave?)

    fun functionGuideQuery(functionCode: String?)

    fun functionGuideUpdate(info: FunctionGuideBo?)

    /**
     * In WorkbenchHomePresenter this overload is forwarded to the view, while the one taking
     * FunctionGuideBo goes to the model.
     */
    fun functionGuideUpdate()

    fun menuCount(info: TaskDataRequestInfo?)
}
