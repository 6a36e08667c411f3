package com.pritaren.app.network

import com.pritaren.app.bean.HomeTaskResultInfo
import com.pritaren.app.bean.ScheduleInfo
import com.pritaren.app.bean.SchedulePageHomeRequestInfo
import com.pritaren.app.bean.TagInfo
import com.pritaren.app.bean.TaskListCountRequestInfo
import com.pritaren.app.bean.TaskListRequestInfo
import com.pritaren.app.bean.WorkBenchSubTypeInfo
import com.pritaren.app.bean.WorkbenchListInfo
import com.pritaren.app.network.base.BaseRepository
import com.pritaren.app.network.entity.ApiResponse

/**
 * Wraps the workbench network calls: calendar, task lists, counts, and URL lookups.
 */
class WorkbenchRepository : BaseRepository() {
    /**
     * Both services are built on first access, not at construction; every call in this class goes
     * through mService.
     */
    val mService: WorkbenchService by lazy { createMService() }
    val oaService: WorkbenchService by lazy { createOaService() }

    suspend fun calendar(info: SchedulePageHomeRequestInfo?): ApiResponse<List<ScheduleInfo>> {
        return executeHttp { mService.calendar(info) }
    }

    suspend fun pageHome(info: SchedulePageHomeRequestInfo?): ApiResponse<ScheduleInfo> {
        return executeHttp { mService.pageHome(info) }
    }

    suspend fun myTaskListCount(firstType: String?): ApiResponse<List<WorkBenchSubTypeInfo>> {
        // Callers pass only the type; it is wrapped in a TaskListCountRequestInfo here, and a null
        // firstType still goes out inside that wrapper.
        return executeHttp { mService.myTaskListCount(TaskListCountRequestInfo(firstType)) }
    }

    suspend fun myTaskList(taskListRequestInfo: TaskListRequestInfo?): ApiResponse<List<WorkbenchListInfo>> {
        return executeHttp { mService.myTaskList(taskListRequestInfo) }
    }

    suspend fun hangUpStoreList(taskListRequestInfo: TaskListRequestInfo?): ApiResponse<List<WorkbenchListInfo>> {
        return executeHttp { mService.hangUpStoreList(taskListRequestInfo) }
    }

    suspend fun getIndexTaskCount(): ApiResponse<HomeTaskResultInfo> {
        return executeHttp { mService.getIndexTaskCount() }
    }

    suspend fun getIndexTaskList(taskListRequestInfo: TaskListRequestInfo?): ApiResponse<List<WorkbenchListInfo>> {
        return executeHttp { mService.getIndexTaskList(taskListRequestInfo) }
    }

    suspend fun getHuoKeUrl(id: String?): ApiResponse<String> {
        return executeHttp { mService.getHuoKeUrl(id) }
    }

    /**
     * Callers that omit userNo send an empty string rather than null; an explicit null is passed
     * through unchanged.
     */
    suspend fun getTagList(userNo: String? = ""): ApiResponse<List<TagInfo>> {
        return executeHttp { mService.getTagList(userNo = userNo) }
    }
}
