/*
 * Turns workbench screen requests into calls on a WorkbenchService and hands back their
 * ApiResponse results. Each suspend method wraps its service call in executeHttp from
 * BaseRepository, either directly or, for getTaskList, by delegating to myTaskData. Two lazily
 * built services are held: mService carries nearly every call, and oaService is used only by
 * oaForceLogout. Some methods reshape their arguments first, by unpacking a TaskDataRequestInfo
 * into separate parameters, wrapping one id in a list, or building a request body around the
 * string MMKVUtils returns for Global.salecode. Apart from the two service instances, no state is
 * kept between calls.
 */
package com.pritaren.app.network

import android.content.Context
import com.pritaren.app.adapter.NotificationSettingButtonInfo
import com.pritaren.app.bean.APPTipInfo
import com.pritaren.app.bean.AsyncTaskResult
import com.pritaren.app.bean.BusinessPushHomeInfo
import com.pritaren.app.bean.BusinessPushRequestInfo
import com.pritaren.app.bean.ButtonInfo
import com.pritaren.app.bean.ChoicePersonInfo
import com.pritaren.app.bean.Config
import com.pritaren.app.bean.ConfigAllInfo
import com.pritaren.app.bean.DictionaryInfo
import com.pritaren.app.bean.FileRenameInfo
import com.pritaren.app.bean.FileUploadInfo
import com.pritaren.app.bean.HangUpBean
import com.pritaren.app.bean.HomeTaskResultInfo
import com.pritaren.app.bean.MarkRequestInfo
import com.pritaren.app.bean.MenuCountResult
import com.pritaren.app.bean.NoticeSortRequestInfo
import com.pritaren.app.bean.NotifactionTaskTypeInfo
import com.pritaren.app.bean.OARequestInfo
import com.pritaren.app.bean.PopTypeRequestInfo
import com.pritaren.app.bean.RemarkRequestInfo
import com.pritaren.app.bean.ReplayInfo
import com.pritaren.app.bean.ScheduleInfo
import com.pritaren.app.bean.SchedulePageHomeRequestInfo
import com.pritaren.app.bean.ScoreRequestInfo
import com.pritaren.app.bean.TagAddRequestInfo
import com.pritaren.app.bean.TagInfo
import com.pritaren.app.bean.TagMoveInfo
import com.pritaren.app.bean.TaskCountInfo
import com.pritaren.app.bean.TaskDataRequestInfo
import com.pritaren.app.bean.TaskJumpInfo
import com.pritaren.app.bean.TaskListCountRequestInfo
import com.pritaren.app.bean.TaskListRequestInfo
import com.pritaren.app.bean.TaskPersonInfo
import com.pritaren.app.bean.TaskResponseInfo
import com.pritaren.app.bean.TaskTemplateInfo
import com.pritaren.app.bean.TaskUserInfo
import com.pritaren.app.bean.TrackInfo
import com.pritaren.app.bean.TurnRequestInfo
import com.pritaren.app.bean.TypeConfigRequestInfo
import com.pritaren.app.bean.UndoRequestInfo
import com.pritaren.app.bean.UpdateNameInfo
import com.pritaren.app.bean.UrgeRequestInfo
import com.pritaren.app.bean.UserConfigSave
import com.pritaren.app.bean.WidgetComponentVoiceRespInfo
import com.pritaren.app.bean.WorkBenchDialogInfo
import com.pritaren.app.bean.WorkBenchDialogResponseInfo
import com.pritaren.app.bean.WorkBenchRequestInfo
import com.pritaren.app.bean.WorkBenchSubTypeInfo
import com.pritaren.app.bean.WorkbenchComponentListInfo
import com.pritaren.app.bean.WorkbenchComponentListReqInfo
import com.pritaren.app.bean.WorkbenchListInfo
import com.pritaren.app.bean.WorkbenchPersonResponseInfo
import com.pritaren.app.network.base.BaseRepository
import com.pritaren.app.network.entity.ApiResponse
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.MMKVUtils

/**
 * Wraps the workbench network calls: calendar, task lists, counts, and URL lookups.
 */
class WorkbenchRepository : BaseRepository() {
    /**
     * Built by WorkbenchServiceProvider on first access and reused afterwards. Kotlin's default
     * lazy is synchronized, so concurrent first calls still create one instance. Every method
     * except oaForceLogout reaches the network through it, some via the private getMService
     * extension that simply returns it.
     */
    val mService: WorkbenchService by lazy { WorkbenchServiceProvider() }
    /**
     * A second WorkbenchService, built by WorkbenchOaServiceProvider on first use. Only
     * oaForceLogout calls through it, so it is never created unless that method runs.
     */
    val oaService: WorkbenchService by lazy { WorkbenchOaServiceProvider() }

    /**
     * Sends the same SchedulePageHomeRequestInfo type as pageHome but expects a list of
     * ScheduleInfo rather than one; a null info is forwarded unchanged.
     */
    suspend fun calendar(info: SchedulePageHomeRequestInfo?): ApiResponse<List<ScheduleInfo>> {
        return executeHttp { mService.calendar(info) }
    }

    suspend fun pageHome(info: SchedulePageHomeRequestInfo?): ApiResponse<ScheduleInfo> {
        return executeHttp { mService.pageHome(info) }
    }

    /**
     * Wraps the bare firstType in a TaskListCountRequestInfo before sending. A null firstType
     * still produces a request object, one that holds null.
     */
    suspend fun myTaskListCount(firstType: String?): ApiResponse<List<WorkBenchSubTypeInfo>> {
        return executeHttp { mService.myTaskListCount(TaskListCountRequestInfo(firstType)) }
    }

    suspend fun myTaskList(taskListRequestInfo: TaskListRequestInfo?): ApiResponse<List<WorkbenchListInfo>> {
        return executeHttp { mService.myTaskList(taskListRequestInfo) }
    }

    /**
     * Takes the same TaskListRequestInfo and returns the same list type as myTaskList and
     * getIndexTaskList; only the service method differs.
     */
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
     * userNo is passed to the service by name, not position, and callers that omit it send the
     * declared default.
     */
    suspend fun getTagList(userNo: String? = ""): ApiResponse<List<TagInfo>> {
        return executeHttp { mService.getTagList(userNo = userNo) }
    }

    // Request methods for the workbench: task lists, task counts, templates, dictionaries
    // and the urge, finish and complete actions. Each one forwards to the workbench service
    // through executeHttp.
    suspend fun myTaskData(info: TaskDataRequestInfo?): ApiResponse<TaskResponseInfo> {
        // Copies each of the 23 filters out of info into locals, then passes them positionally.
        // With a null info every argument is null, so the request goes out with no filters instead
        // of failing here.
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
            val secondId = info?.secondId
            val size = info?.size
            val sortType = info?.sortType
            val sortWay = info?.sortWay
            val status = info?.status
            val userType = info?.userType
            val executorNos = info?.executorNos
            val menuId = info?.menuId
            val readFlag = info?.readFlag
            // Order here is the service's parameter order: secondId sits between scoreFlag and
            // size, and menuId comes just before readFlag. Swapping two arguments of the same type
            // would still compile but send the wrong filter.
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
     * Overload for a single task: sends only taskId to a one-argument myTaskData service method,
     * with none of the list filters.
     */
    suspend fun myTaskData(taskId: String?): ApiResponse<TaskResponseInfo> {
        return executeHttp {
            mService.myTaskData(taskId)
        }
    }

    suspend fun getTagCount(info: TaskDataRequestInfo?): ApiResponse<TaskCountInfo> {
        // Unpacks info like myTaskData but calls count with 22 arguments. menuId is not sent at
        // all, and secondId is read out only to be replaced, so a secondId set on info is dropped
        // here while getTaskCount2 sends it.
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
            // The fifteenth argument is a literal null in secondId's slot; size and everything
            // after keep their positions.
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

    /**
     * The task list of the board: the same filtered list request as myTaskData.
     */
    suspend fun getTaskList(info: TaskDataRequestInfo?): ApiResponse<TaskResponseInfo> = myTaskData(info)

    /**
     * Counts for the notice list: the same count request as getTagCount, but the secondId filter
     * is sent too.
     */
    suspend fun getTaskCount2(info: TaskDataRequestInfo?): ApiResponse<TaskCountInfo> {
        // Reads the fields straight off info with safe calls instead of locals. The order matches
        // getTagCount's, except that info?.secondId fills the fifteenth slot; menuId is not sent
        // here either.
        return executeHttp {
            mService.count(
                info?.endTimeEnd, info?.endTimeStart, info?.pushTimeEnd, info?.pushTimeStart,
                info?.searchData, info?.userNo, info?.current, info?.executorFlag, info?.firstType,
                info?.level, info?.outDay, info?.outFlag, info?.remarkFlag, info?.scoreFlag,
                info?.secondId, info?.size, info?.sortType, info?.sortWay, info?.status,
                info?.userType, info?.executorNos, info?.readFlag)
        }
    }

    /**
     * Deletes the task the detail page shows; context is that page.
     */
    suspend fun delete(context: Context?, id: String?) = executeHttp { mService.deleteTask(id) }

    /**
     * Sends the whole TaskDataRequestInfo as one object, unlike getTagCount, which spreads its
     * fields into separate parameters.
     */
    suspend fun tagCount(info: TaskDataRequestInfo?) = executeHttp { mService.tagCount(info) }

    suspend fun readAll(firstType: String?, menuId: String?) = executeHttp { mService.readAll(firstType, menuId) }

    /**
     * A null info still sends an empty body (no userId: a plain hang-up, not a transfer).
     */
    suspend fun hangUp(taskId: String?, info: HangUpBean?) =
        executeHttp { mService.hangUp(taskId, info ?: HangUpBean()) }

    /**
     * Counterpart of hangUp that sends only the task id, with no HangUpBean body.
     */
    suspend fun unHangUp(taskId: String?) = executeHttp { mService.unHangUp(taskId) }

    suspend fun myMenus(type: String?) = executeHttp { mService.myMenus(type) }

    suspend fun searchMenus(type: String?) = executeHttp { mService.searchMenus(type) }

    suspend fun sort(info: NoticeSortRequestInfo?) = executeHttp { mService.sort(info) }

    /**
     * Takes the same NoticeSortRequestInfo as sort; the two differ only in the service method they
     * reach.
     */
    suspend fun resetSort(info: NoticeSortRequestInfo?) = executeHttp { mService.resetSort(info) }

    suspend fun tagTipList() = executeHttp { mService.tagTipList() }

    suspend fun tagTipUpdate(info: PopTypeRequestInfo?) = executeHttp { mService.tagTipUpdate(info) }

    suspend fun taskTemplate(): ApiResponse<List<TaskTemplateInfo>> {
        return executeHttp {
            mService.taskTemplate()
        }
    }

    /**
     * Sends the list of dictionary names in one request and gets back a map of string keys to
     * DictionaryInfo lists; a null list is forwarded as null.
     */
    suspend fun dictData(dict: List<String>?): ApiResponse<Map<String, List<DictionaryInfo>>> {
        return executeHttp {
            mService.dictData(dict)
        }
    }

    suspend fun urge(info: UrgeRequestInfo): ApiResponse<String> {
        return executeHttp {
            mService.urge(info)
        }
    }

    /**
     * Same non-null UrgeRequestInfo body as urge and complete, so callers must build a request
     * before calling; each returns a string result.
     */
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

    /**
     * Request functions for workbench tasks, tags, marks and task details.
     */
    suspend fun abandon(info: UrgeRequestInfo) = executeHttp { mService.abandon(info) }

    /**
     * Unlike most ids in this class, firstType and id are Long rather than String; both are
     * forwarded as given, null included.
     */
    suspend fun waitBind(firstType: Long?, id: Long?) =
        executeHttp { mService.waitBind(firstType, id) }

    suspend fun tagMenu(firstType: Long?) = executeHttp { mService.tagMenu(firstType) }

    suspend fun tagAdd(info: TagAddRequestInfo?) = executeHttp { mService.tagAdd(info) }

    /**
     * Shares TagAddRequestInfo with tagAdd, so one request object can be built for either call.
     */
    suspend fun tagUpdate(info: TagAddRequestInfo?) = executeHttp { mService.tagUpdate(info) }

    suspend fun users() = executeHttp { mService.users() }

    /**
     * Builds a MarkRequestInfo from taskId and type; unMark builds an identical body and sends it
     * to the service's unMark instead.
     */
    suspend fun mark(taskId: String?, type: Int) =
        executeHttp { mService.mark(MarkRequestInfo(taskId, type)) }

    suspend fun unMark(taskId: String?, type: Int) =
        executeHttp { mService.unMark(MarkRequestInfo(taskId, type)) }

    /**
     * Takes a TaskTemplateInfo, the element type taskTemplate returns, so a template from that
     * list can be passed straight in.
     */
    suspend fun createPreview(info: TaskTemplateInfo?) =
        executeHttp { mService.createPreview(info) }

    suspend fun confirm(taskNo: String?) = executeHttp { mService.confirm(taskNo) }

    suspend fun taskDetail(id: String?) = executeHttp { mService.taskDetail(id) }

    /**
     * 判断是否可以办理
     */
    suspend fun could(id: String?): ApiResponse<String> {
        // Goes through the getMService extension, which returns mService, so this and the methods
        // below reach the same service as the direct mService calls.
        return executeHttp { getMService().could(id) }
    }

    /**
     * 备注
     */
    suspend fun remark(info: RemarkRequestInfo?): ApiResponse<String> {
        return executeHttp { getMService().remark(info) }
    }

    /**
     * 读取签收人
     */
    suspend fun notifier(taskId: String?): ApiResponse<MutableList<TaskPersonInfo>> {
        return executeHttp { getMService().notifier(taskId) }
    }

    /**
     * 获取按钮信息
     */
    suspend fun button(taskId: String?, source: String? = "LIST"): ApiResponse<List<ButtonInfo>> {
        // source defaults to "LIST", the same default taskGo uses. An explicit null sends null,
        // because Kotlin applies a default only when the argument is omitted.
        return executeHttp { getMService().button(taskId, source) }
    }

    /**
     * 添加标签
     */
    suspend fun add(info: TagMoveInfo?): ApiResponse<String> {
        // Takes the same TagMoveInfo type that move sends.
        return executeHttp { getMService().add(info) }
    }

    /**
     * 退出标签
     */
    suspend fun del(id: String?): ApiResponse<String> {
        // Takes a String id, while tagRemove takes a Long.
        return executeHttp { getMService().del(id) }
    }

    /**
     * 评分
     */
    suspend fun score(info: ScoreRequestInfo?): ApiResponse<String> {
        return executeHttp { getMService().score(info) }
    }

    /**
     * 撤回
     */
    suspend fun undo(info: UndoRequestInfo?): ApiResponse<String> {
        return executeHttp { getMService().undo(info) }
    }

    /**
     * 读取转办、委托人
     */
    suspend fun turnUser(menuId: String?): ApiResponse<List<ChoicePersonInfo>> {
        // The returned ChoicePersonInfo list is keyed by menuId; turn and modify then send a
        // TurnRequestInfo.
        return executeHttp { getMService().turnUser(menuId) }
    }

    /**
     * 转办、委托
     */
    suspend fun turn(info: TurnRequestInfo?): ApiResponse<String> {
        return executeHttp { getMService().turn(info) }
    }

    /**
     * 流转文编编辑
     */
    suspend fun modify(info: TurnRequestInfo?): ApiResponse<String> {
        // Takes the same TurnRequestInfo type as turn but reaches the service's modify.
        return executeHttp { getMService().modify(info) }
    }

    /**
     * Overload of delete chosen by argument type: a FileRenameInfo goes to the service's delete,
     * while a context and id pair goes to deleteTask.
     */
    suspend fun delete(info: FileRenameInfo): ApiResponse<Any> {
        return executeHttp {
            getMService().delete(info)
        }
    }

    /*=======================================Workbench Frgment接口================================*/
    // 重命名
    suspend fun rename(info: FileRenameInfo): ApiResponse<String> = executeHttp {
        // Takes the same FileRenameInfo type as the delete overload above.
        mService.rename(info)
    }

    // 文件上传
    suspend fun upload(info: FileUploadInfo): ApiResponse<Any> = executeHttp {
        mService.upload(info)
    }

    // 状态统计
    suspend fun statusCount(): ApiResponse<List<Int>> = executeHttp {
        mService.statusCount()
    }
    /*=======================================move接口================================*/
    suspend fun move(info: TagMoveInfo): ApiResponse<String> = executeHttp {
        mService.move(info)
    }

    /*=======================================update接口================================*/
    suspend fun updateName(info: UpdateNameInfo): ApiResponse<Any> = executeHttp {
        mService.updateName(info)
    }

    /*=======================================executors接口================================*/
    suspend fun executors(): ApiResponse<List<TaskPersonInfo>> = executeHttp {
        // Returns the same TaskPersonInfo element type as notifier, but needs no task id.
        mService.executors()
    }

    /*=======================================tag(tag的增删改查)接口================================*/
    suspend fun tagRemove(id: Long?): ApiResponse<Any> = executeHttp {
        mService.tagRemove(id)
    }

    /*=======================================moveTags(移动tag)接口================================*/
    suspend fun moveTags(id: String?): ApiResponse<List<TagInfo>> = executeHttp {
        mService.moveTags(id)
    }

    /*=======================================taskGo接口================================*/
    suspend fun taskGo(id: String?, source: String? = "LIST"): ApiResponse<TaskJumpInfo> = executeHttp {
        // source defaults to "LIST", as in button; an explicit null is sent as null.
        mService.taskGo(id, source)
    }


    /*======================================tag设置接口================================*/
    suspend fun tagList(): ApiResponse<List<NotifactionTaskTypeInfo>> = executeHttp {
        mService.tagList()
    }

    suspend fun typeList(): ApiResponse<List<NotificationSettingButtonInfo>> = executeHttp {
        mService.typeList()
    }

    suspend fun tagConfig(config: Config?): ApiResponse<Any> = executeHttp {
        mService.tagConfig(config)
    }

    suspend fun configAll(info: ConfigAllInfo?): ApiResponse<Any> {
        return executeHttp { mService.configAll(info) }
    }

    suspend fun tagListByType(type: String?): ApiResponse<List<NotifactionTaskTypeInfo>> {
        // Returns the same NotifactionTaskTypeInfo list type as tagList, filtered by the given
        // type string.
        return executeHttp { mService.tagListByType(type) }
    }

    /**
     * The declared body type is nullable, so a successful response may still carry no
     * WorkbenchPersonResponseInfo.
     */
    suspend fun deptCount(): ApiResponse<WorkbenchPersonResponseInfo?> {
        return executeHttp { mService.deptCount() }
    }

    suspend fun typeConfig(info: TypeConfigRequestInfo?): ApiResponse<Any> {
        return executeHttp { mService.typeConfig(info) }
    }

    suspend fun componentList(info: WorkbenchComponentListReqInfo?): ApiResponse<List<WorkbenchComponentListInfo?>?> {
        // Only startTimeStart and startTimeEnd are taken from info, as two separate arguments;
        // with a null info both are null. componentVoice reads the same two fields.
        return executeHttp { mService.componentList(info?.startTimeStart, info?.startTimeEnd) }
    }

    suspend fun appTip(): ApiResponse<APPTipInfo?> {
        return executeHttp { mService.appTip() }
    }


    suspend fun componentVoice(info: WorkbenchComponentListReqInfo?): ApiResponse<WidgetComponentVoiceRespInfo?> {
        return executeHttp { mService.componentVoice(info?.startTimeStart, info?.startTimeEnd) }
    }

    suspend fun tipVoice(): ApiResponse<WidgetComponentVoiceRespInfo?> {
        return executeHttp { mService.tipVoice() }
    }

    /**
     * Takes a single id and returns the same nullable WidgetComponentVoiceRespInfo type as
     * componentVoice and tipVoice.
     */
    suspend fun asyncComponentVoice(id: String?): ApiResponse<WidgetComponentVoiceRespInfo?> {
        return executeHttp { mService.asyncComponentVoice(id) }
    }

    suspend fun asyncVoice(id: String?): ApiResponse<WidgetComponentVoiceRespInfo?> {
        return executeHttp { mService.asyncVoice(id) }
    }

    /**
     * Both the list and its elements are nullable in the declared type, so callers must handle a
     * null body and null entries.
     */
    suspend fun getPopWindow(): ApiResponse<List<WorkBenchDialogInfo?>?> {
        return executeHttp { mService.getPopWindow() }
    }

    // This file shows one part of the WorkbenchRepository class: the request functions for
    // pop-up window records, warnings, user options, remarks, leader checks, task status,
    // user configuration, menu counts, tracking info and OA forced logout.
    // Members used here but declared in other parts of the class:
    //   val mService: WorkbenchService
    //   val oaService: WorkbenchService
    suspend fun popWindowRecord(id: Long?): ApiResponse<String?> {
        // Wraps the single id in a one-element list because the service takes a list; a null id
        // gives a list holding one null, not an empty list.
        return executeHttp { mService.popWindowRecord(mutableListOf(id)) }
    }


    /**
     * 队列知悉
     */
    suspend fun knowsWarn(): ApiResponse<WorkBenchDialogResponseInfo?> {
        // The string MMKVUtils.decodeString returns for Global.salecode is fetched inside the
        // executeHttp block, so each call sends the value stored at that moment.
        return executeHttp {
            val info = WorkBenchRequestInfo(
                MMKVUtils.decodeString(Global.salecode)
            )
            mService.knowsWarn(info)
        }
    }

    /**
     * 设置分类展示
     */
    suspend fun userOpt(
        taskId: Long?
    ): ApiResponse<String?> {
        return executeHttp {
            // Passes null as the first constructor argument and taskId as the second, plus a
            // TaskUserInfo holding the literal "1" and the same stored Global.salecode string that
            // knowsWarn sends.
            val info = WorkBenchRequestInfo(
                null,
                taskId,
                TaskUserInfo("1", MMKVUtils.decodeString(Global.salecode))
            )
            mService.userOpt(info)
        }
    }

    /**
     * 按类型获取备注列表
     */
    suspend fun remarks(type: String?): ApiResponse<List<ReplayInfo>> {
        return executeHttp { mService.remarks(type) }
    }

    /**
     * 查询当前用户是否为领导
     */
    suspend fun isLeader(): ApiResponse<Int> {
        return executeHttp { mService.isLeader() }
    }

    /**
     * 获取队列数据更新状态
     */
    suspend fun getStatus(id: String?): ApiResponse<AsyncTaskResult> {
        return executeHttp { mService.getStatus(id) }
    }

    /**
     * 获取用户配置数据
     */
    suspend fun userConfigGet(firstType: String? = "0"): ApiResponse<String> {
        // firstType defaults to "0" when omitted; an explicit null is sent as null.
        return executeHttp { mService.userConfigGet(firstType) }
    }

    /**
     * 获取工作台顶部tab队列数量
     */
    suspend fun menuCount(info: TaskDataRequestInfo?): ApiResponse<MenuCountResult> {
        // Sends the whole TaskDataRequestInfo as one object, as tagCount does, rather than
        // spreading its fields like getTagCount.
        return executeHttp { mService.menuCount(info) }
    }

    /**
     * 用户配置存储
     */
    suspend fun userConfigSave(info: UserConfigSave?): ApiResponse<String?> {
        // The body is forwarded as given, null included, and the declared result string may be
        // null.
        return executeHttp { mService.userConfigSave(info) }
    }

    /**
     * 跟踪信息查询接口
     */
    suspend fun info(
        taskId: String?,
        trackId: String?,
        msgId: String?,
        trackType: String?
    ): ApiResponse<TrackInfo?> {
        // All four values are strings passed positionally, so swapping two would compile and send
        // the wrong value; any of them may be null.
        return executeHttp { mService.info(taskId, trackId, msgId, trackType) }
    }

    /**
     * OA强制下线
     */
    suspend fun oaForceLogout(): ApiResponse<Any?> {
        return executeHttp {
            // Wraps the stored Global.salecode string in a one-element list and sends it through
            // oaService, the only call here that does not use mService.
            val oaRequestInfo = OARequestInfo(
                mutableListOf(MMKVUtils.decodeString(Global.salecode))
            )
            oaService.oaForceLogout(oaRequestInfo)
        }
    }

    /**
     * 商机推送首页；token 为 ERP token
     */
    suspend fun businessOpportunityQuery(token: String?, info: BusinessPushRequestInfo?): ApiResponse<BusinessPushHomeInfo> {
        // The token travels as its own argument, apart from the BusinessPushRequestInfo body; both
        // may be null.
        return executeHttp { mService.businessOpportunityQuery(token, info) }
    }
}

// getMService(): the workbench service this repository holds
private fun WorkbenchRepository.getMService() = mService
