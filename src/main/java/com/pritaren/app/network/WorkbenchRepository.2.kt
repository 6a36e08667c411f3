package com.pritaren.app.network

import com.pritaren.app.bean.DictionaryInfo
import com.pritaren.app.bean.TaskCountInfo
import com.pritaren.app.bean.TaskDataRequestInfo
import com.pritaren.app.bean.TaskResponseInfo
import com.pritaren.app.bean.TaskTemplateInfo
import com.pritaren.app.bean.UrgeRequestInfo
import com.pritaren.app.network.base.BaseRepository
import com.pritaren.app.network.entity.ApiResponse

// Request methods for the workbench: task lists, task counts, templates, dictionaries
// and the urge, finish and complete actions. Each one forwards to the workbench service
// through executeHttp.
class WorkbenchRepository: BaseRepository() {

    suspend fun myTaskData(info: TaskDataRequestInfo?): ApiResponse<TaskResponseInfo> {
        return executeHttp {
            // A null info makes every value below null, so the request goes out with no filters
            // rather than failing here.
            val endTimeEnd = info?.endTimeEnd
            val endTimeStart = info?.endTimeStart
            val pushTimeEnd = info?.pushTimeEnd
            val pushTimeStart = info?.pushTimeStart
            val searchData = info?.searchData
            val userNo = info?.userNo
            val current = info?.current
            val executorFlag = info?.executorFlag
            val firstType = info?.firstType
            val level = info?.level
            val outDay = info?.outDay
            val outFlag = info?.outFlag
            val remarkFlag = info?.remarkFlag
            val scoreFlag = info?.scoreFlag
            val secondId = info?.secondId
            val size = info?.size
            val sortType = info?.sortType
            val sortWay = info?.sortWay
            val status = info?.status
            val userType = info?.userType
            val executorNos = info?.executorNos
            val menuId = info?.menuId
            val readFlag = info?.readFlag
            // Arguments are positional, so this order must match the service method's parameter
            // order exactly; adding or moving a field means changing both together.
            mService.myTaskData(endTimeEnd,
                endTimeStart,
                pushTimeEnd,
                pushTimeStart,
                searchData,
                userNo,
                current,
                executorFlag,
                firstType,
                level,
                outDay,
                outFlag,
                remarkFlag,
                scoreFlag,
                secondId,
                size,
                sortType,
                sortWay,
                status,
                userType,
                executorNos,
                menuId,
                readFlag)
        }
    }

    /**
     * Overload that fetches tasks by a single taskId instead of a filter set; a null taskId is
     * passed through unchanged.
     */
    suspend fun myTaskData(taskId: String?): ApiResponse<TaskResponseInfo> {
        return executeHttp {
            mService.myTaskData(taskId)
        }
    }

    /**
     * Reads the same filter fields as the list request so the tag counts match the filtered list;
     * paging fields are forwarded too.
     */
    suspend fun getTagCount(info: TaskDataRequestInfo?): ApiResponse<TaskCountInfo> {
        return executeHttp {
            val endTimeEnd = info?.endTimeEnd
            val endTimeStart = info?.endTimeStart
            val pushTimeEnd = info?.pushTimeEnd
            val pushTimeStart = info?.pushTimeStart
            val searchData = info?.searchData
            val userNo = info?.userNo
            val current = info?.current
            val executorFlag = info?.executorFlag
            val firstType = info?.firstType
            val level = info?.level
            val outDay = info?.outDay
            val outFlag = info?.outFlag
            val remarkFlag = info?.remarkFlag
            val scoreFlag = info?.scoreFlag
            val size = info?.size
            val sortType = info?.sortType
            val sortWay = info?.sortWay
            val status = info?.status
            val userType = info?.userType
            val executorNos = info?.executorNos
            val readFlag = info?.readFlag
            // Unlike myTaskData, the count request sends null in the slot after scoreFlag where
            // myTaskData passes secondId, and menuId is not sent at all, so those two filters
            // never change the counts.
            mService.count(
                endTimeEnd,
                endTimeStart,
                pushTimeEnd,
                pushTimeStart,
                searchData,
                userNo,
                current,
                executorFlag,
                firstType,
                level,
                outDay,
                outFlag,
                remarkFlag,
                scoreFlag,
                null,
                size,
                sortType,
                sortWay,
                status,
                userType,
                executorNos,
                readFlag)
        }
    }

    suspend fun taskTemplate(): ApiResponse<List<TaskTemplateInfo>> {
        return executeHttp {
            mService.taskTemplate()
        }
    }

    /**
     * Each requested dictionary key maps to its list of entries in the result.
     */
    suspend fun dictData(dict: List<String>?): ApiResponse<Map<String, List<DictionaryInfo>>> {
        return executeHttp {
            mService.dictData(dict)
        }
    }

    /**
     * urge, finish and complete all take the same UrgeRequestInfo body and differ only in the
     * service call.
     */
    suspend fun urge(info: UrgeRequestInfo): ApiResponse<String> {
        return executeHttp {
            mService.urge(info)
        }
    }

    suspend fun finish(info: UrgeRequestInfo): ApiResponse<String> {
        return executeHttp {
            mService.finish(info)
        }
    }

    suspend fun complete(info: UrgeRequestInfo): ApiResponse<String> {
        return executeHttp {
            mService.complete(info)
        }
    }

}
