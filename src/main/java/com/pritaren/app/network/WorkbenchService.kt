/*
 * Declares, as a Retrofit interface, the HTTP calls the workbench screens make: task lists and
 * counts, actions on a task (complete, score, mark, turn, urge, hang up, undo), task and schedule
 * tags, calendar data, notification and pop-up settings, file handling, voice downloads and menu
 * sorting. Every method is a suspend function, so a caller must run it from a coroutine, and each
 * result comes back wrapped in ApiResponse with the payload as its type argument. The paths have
 * no leading slash, so Retrofit resolves each one against the base URL of the instance that builds
 * this interface. No state lives here, and no order of calls is enforced in this file.
 */
package com.pritaren.app.network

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
import com.pritaren.app.bean.NoticeSortInfo
import com.pritaren.app.bean.NoticeSortRequestInfo
import com.pritaren.app.bean.NotifactionTaskTypeInfo
import com.pritaren.app.bean.OARequestInfo
import com.pritaren.app.bean.PopTypeItemInfo
import com.pritaren.app.bean.PopTypeRequestInfo
import com.pritaren.app.bean.RemarkRequestInfo
import com.pritaren.app.bean.ReplayInfo
import com.pritaren.app.bean.ScheduleInfo
import com.pritaren.app.bean.SchedulePageHomeRequestInfo
import com.pritaren.app.bean.ScoreRequestInfo
import com.pritaren.app.bean.TagAddRequestInfo
import com.pritaren.app.bean.TagCountResult
import com.pritaren.app.bean.TagInfo
import com.pritaren.app.bean.TagMenuInfo
import com.pritaren.app.bean.TagMoveInfo
import com.pritaren.app.bean.TaskCountInfo
import com.pritaren.app.bean.TaskDataRequestInfo
import com.pritaren.app.bean.TaskJumpInfo
import com.pritaren.app.bean.TaskListCountRequestInfo
import com.pritaren.app.bean.TaskListRequestInfo
import com.pritaren.app.bean.TaskPersonInfo
import com.pritaren.app.bean.TaskResponseInfo
import com.pritaren.app.bean.TaskTemplateInfo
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
import com.pritaren.app.bean.WorkbenchDetailInfo
import com.pritaren.app.bean.WorkbenchListInfo
import com.pritaren.app.bean.WorkbenchPersonResponseInfo
import com.pritaren.app.network.entity.ApiResponse

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface WorkbenchService {

    /**
     * 任务消息详情
     *
     */
    @GET("workbench/taskMsg/info")
    suspend fun info(
        @Query("taskId") taskId: String?, @Query("trackId") trackId: String?, @Query("msgId") msgId: String?,
        @Query("trackType") trackType: String?
    ): ApiResponse<TrackInfo?>

    /**
     * 获取减免统计
     *
     */
    @GET("workbench/task/count")
    suspend fun count(
      @Query("endTimeEnd") endTimeEnd: String?,
      @Query("endTimeStart") endTimeStart: String?,
      @Query("pushTimeEnd") pushTimeEnd: String?,
      @Query("pushTimeStart") pushTimeStart: String?,
      @Query("searchData") searchData: String?,
      @Query("userNo") userNo: String?,
      @Query("current") current: Int? = 0,
      @Query("executorFlag") executorFlag: Int?,
      @Query("firstType") firstType: String?,
      @Query("level") level: List<Int>?,
      @Query("outDay") outDay: Int?,
      @Query("outFlag") outFlag: Int?,
      @Query("remarkFlag") remarkFlag: Int?,
      @Query("scoreFlag") scoreFlag: Int?,
      @Query("secondId") secondId: String?,
      @Query("size") size: Int? = 10,
      @Query("sortType") sortType: Int?,
      @Query("sortWay") sortWay: Int?,
      @Query("status") status: List<Int>?,
      @Query("userType") userType: Int?,
      @Query("executorNos") executorNos: List<String>? = null,
      @Query("readFlag") readFlag: String? = null
    ): ApiResponse<TaskCountInfo>

    /**
     * 获取下属任务列表
     *
     */
    @GET("workbench/task/list")
    suspend fun myTaskData(
      @Query("endTimeEnd") endTimeEnd: String?,
      @Query("endTimeStart") endTimeStart: String?,
      @Query("pushTimeEnd") pushTimeEnd: String?,
      @Query("pushTimeStart") pushTimeStart: String?,
      @Query("searchData") searchData: String?,
      @Query("userNo") userNo: String?,
      @Query("current") current: Int? = 1,
      @Query("executorFlag") executorFlag: Int?,
      @Query("firstType") firstType: String?,
      @Query("level") level: List<Int>?,
      @Query("outDay") outDay: Int?,
      @Query("outFlag") outFlag: Int?,
      @Query("remarkFlag") remarkFlag: Int?,
      @Query("scoreFlag") scoreFlag: Int?,
      @Query("secondId") secondId: String?,
      @Query("size") size: Int? = 10,
      @Query("sortType") sortType: Int?,
      @Query("sortWay") sortWay: Int?,
      @Query("status") status: List<Int>?,
      @Query("userType") userType: Int?,
      @Query("executorNos") executorNos: List<String>? = null,
      @Query("menuId") menuId: String? = null,
      @Query("readFlag") readFlag: String? = null
    ): ApiResponse<TaskResponseInfo>

    /**
     * 按搜索内容查询任务列表
     *
     */
    @GET("workbench/task/list")
    suspend fun myTaskData(@Query("searchData") taskId: String?): ApiResponse<TaskResponseInfo>

    /**
     * 任务大数量减免
     *
     */
    @GET("workbench/task/statusCount")
    suspend fun statusCount(): ApiResponse<List<Int>>

    /**
     * 待办
     *
     */
    @POST("wps-1.0/task/query/getIndexTaskList")
    suspend fun getIndexTaskList(@Body info: TaskListRequestInfo?): ApiResponse<List<WorkbenchListInfo>>

    /**
     * 指派（转办）
     *
     */
    @POST("workbench/task/modify")
    suspend fun modify(@Body info: TurnRequestInfo?): ApiResponse<String>

    /**
     * 减免获取按钮列表
     *
     */
    @GET("workbench/task/button")
    suspend fun button(
        @Query("taskId") taskId: String?,
        @Query("source") source: String? = "LIST"
    ): ApiResponse<List<ButtonInfo>>

    /**
     * 任务跳转信息
     *
     */
    @GET("workbench/task/go")
    suspend fun taskGo(
        @Query("taskId") id: String?,
        @Query("source") source: String? = "LIST"
    ): ApiResponse<TaskJumpInfo>

    /**
     * 任务确认
     *
     */
    @FormUrlEncoded
    @POST("workbench/task/confirm")
    suspend fun confirm(@Field("taskNo") taskNo: String?): ApiResponse<String>

    /**
     * 分配接口
     */
    @POST("workbench/task/createPreview")
    suspend fun createPreview(@Body info: TaskTemplateInfo?): ApiResponse<TaskTemplateInfo>

    /**
     *  角色是否 （隐私角色）
     */
    @GET("workbench/user/isLeader")
    suspend fun isLeader(): ApiResponse<Int>

    /**
     *  通知任务类型
     */
    @GET("workbench/userConfig/tagList")
    suspend fun tagList(): ApiResponse<List<NotifactionTaskTypeInfo>>

    /**
     *  完成
     */
    @POST("workbench/taskTrack/complete")
    suspend fun complete(@Body info: UrgeRequestInfo): ApiResponse<String>

    /**
     *  评分
     */
    @POST("workbench/taskTrack/score")
    suspend fun score(@Body info: ScoreRequestInfo?): ApiResponse<String>

    /**
     *  标记
     */
    @POST("workbench/taskTrack/mark")
    suspend fun mark(@Body info: MarkRequestInfo?): ApiResponse<String>

    /**
     *  取消标记
     */
    @POST("workbench/taskTrack/unMark")
    suspend fun unMark(@Body info: MarkRequestInfo?): ApiResponse<String>

    /**
     *  转派
     */
    @POST("workbench/taskTrack/turn")
    suspend fun turn(@Body info: TurnRequestInfo?): ApiResponse<String>

    /**
     *  批注
     */
    @POST("workbench/taskTrack/remark")
    suspend fun remark(@Body info: RemarkRequestInfo?): ApiResponse<String>

    /**
     *  批注列表
     */
    @GET("workbench/taskTrack/remarks")
    suspend fun remarks(@Query("type") type: String?): ApiResponse<List<ReplayInfo>>

    /**
     *  放弃
     */
    @POST("workbench/taskTrack/abandon")
    suspend fun abandon(@Body info: UrgeRequestInfo): ApiResponse<String>

    /**
     *  催办
     */
    @POST("workbench/taskTrack/urge")
    suspend fun urge(@Body info: UrgeRequestInfo): ApiResponse<String>

    /**
     *  完结
     */
    @POST("workbench/taskTrack/finish")
    suspend fun finish(@Body info: UrgeRequestInfo): ApiResponse<String>

    /**
     *  撤销完成
     */
    @POST("workbench/taskTrack/undo")
    suspend fun undo(@Body info: UndoRequestInfo?): ApiResponse<String>

    /**
     *  详情
     */
    @GET("workbench/task/taskDetail")
    suspend fun taskDetail(@Query("id") id: String?): ApiResponse<WorkbenchDetailInfo>

    /**
     * 任务日程标签
     */
    @GET("workbench/taskTag/tagMenu")
    suspend fun tagMenu(@Query("firstType") firstType: Long?): ApiResponse<List<TagMenuInfo>>

    /**
     * 任务日程标签列表
     */
    @GET("workbench/taskTag/list")
    suspend fun getTagList(
        @Query("firstType") firstType: String? = null,
        @Query("userNo") userNo: String? = null
    ): ApiResponse<List<TagInfo>>

    /**
     * 任务日程标签-添加
     */
    @POST("workbench/taskTag/add")
    suspend fun tagAdd(@Body info: TagAddRequestInfo?): ApiResponse<Any>

    /**
     * 任务日程标签--修改排序或父ID
     */
    @POST("workbench/taskTag/update")
    suspend fun tagUpdate(@Body info: TagAddRequestInfo?): ApiResponse<Any>

    /**
     * 任务日程标签--移除标签（同时移除各层级）
     */
    @POST("workbench/taskTag/remove")
    suspend fun tagRemove(@Query("id") id: Long?): ApiResponse<Any>

    /**
     * 任务日程标签--待选
     */
    @GET("workbench/taskTag/waitBind")
    suspend fun waitBind(@Query("firstType") firstType: Long?, @Query("id") id: Long?): ApiResponse<MutableList<TagMenuInfo>>

    /**
     * 任务日程标签--移动标签
     */
    @GET("workbench/taskTag/moveTags")
    suspend fun moveTags(@Query("taskId") id: String?): ApiResponse<List<TagInfo>>

    /**
     * 任务日程标签--移动标签
     */
    @POST("workbench/taskTag/move")
    suspend fun move(@Body info: TagMoveInfo): ApiResponse<String>

    /**
     * 任务日程标签--修改名称
     */
    @POST("workbench/taskTag/updateName")
    suspend fun updateName(@Body info: UpdateNameInfo): ApiResponse<Any>

    /**
     * 日历首页
     */
    @POST("es/task/schedule/calendar")
    suspend fun calendar(@Body info: SchedulePageHomeRequestInfo?): ApiResponse<List<ScheduleInfo>>

    /**
     * 日历分页数据
     */
    @POST("es/task/schedule/page-home")
    suspend fun pageHome(@Body info: SchedulePageHomeRequestInfo?): ApiResponse<ScheduleInfo>

    /**
     *  日程新增
     */
    @POST("workbench/taskSchedule/add")
    suspend fun add(@Body info: TagMoveInfo?): ApiResponse<String>

    /**
     *  日程确认删除
     */
    @GET("workbench/taskSchedule/could")
    suspend fun could(@Query("taskId") taskId: String?): ApiResponse<String>

    /**
     *  日程确认删除
     */
    @POST("workbench/taskSchedule/del")
    suspend fun del(@Query("taskId") taskId: String?): ApiResponse<String>

    /**
     *  指标考核组成
     */
    @GET("workbench/task/componentList")
    suspend fun componentList(
        @Query("startTimeStart") startTimeStart: String?,
        @Query("startTimeEnd") startTimeEnd: String?
    ):
            ApiResponse<List<WorkbenchComponentListInfo?>?>

    /**
     *  APP弹窗接口
     */
    @GET("workbench/task/appTip")
    suspend fun appTip(): ApiResponse<APPTipInfo?>

    /**
     *  通知配置-是否展示当前类型通知
     */
    @GET("workbench/userConfig/get")
    suspend fun userConfigGet(@Query("firstType") firstType: String? = "0"): ApiResponse<String>

    /**
     *  通知配置-是否展示当前类型通知更新
     */
    @POST("workbench/userConfig/save")
    suspend fun userConfigSave(@Body info: UserConfigSave?): ApiResponse<String?>

    /**
     *  通知配置-按类型展示通知-查询
     */
    @GET("workbench/userConfig/typeList")
    suspend fun typeList(): ApiResponse<List<NotificationSettingButtonInfo>>

    /**
     *  通知配置-按类型展示通知-保存
     */
    @POST("workbench/userConfig/typeConfig")
    suspend fun typeConfig(@Body info: TypeConfigRequestInfo?): ApiResponse<Any>

    /**
     *  通知配置-读取任务类型
     */
    @GET("workbench/userConfig/tagListByType")
    suspend fun tagListByType(@Query("type") type: String?): ApiResponse<List<NotifactionTaskTypeInfo>>

    /**
     *  通知配置-保存修改
     */
    @POST("workbench/userConfig/tagConfig")
    suspend fun tagConfig(@Body info: Config?): ApiResponse<Any>

    /**
     *  通知配置-保存全部配置
     */
    @POST("workbench/userConfig/configAll")
    suspend fun configAll(@Body info: ConfigAllInfo?): ApiResponse<Any>

    /**
     /  字典数据
     */
    @GET("workbench/dict-data/list")
    suspend fun dictData(@Query("dictTypes") dictTypes: List<String>?): ApiResponse<Map<String,List<DictionaryInfo>>>

    /**
     /  重命名
     */
    @POST("workbench/file/rename")
    suspend fun rename(
        @Body info: FileRenameInfo
    ): ApiResponse<String>

    /**
     /  检测文件
     */
    @POST("workbench/file/upload")
    suspend fun upload(
        @Body info: FileUploadInfo
    ): ApiResponse<Any>

    /**
     /  文件删除
     */
    @POST("workbench/file/delete")
    suspend fun delete(
        @Body info: FileRenameInfo
    ): ApiResponse<Any>

    /**
     /  指标考核语音
     */
    @GET("workbench/file/componentVoice")
    suspend fun componentVoice(
        @Query("startTimeStart") startTimeStart: String?,
        @Query("startTimeEnd") startTimeEnd: String?
    ): ApiResponse<WidgetComponentVoiceRespInfo?>

    /**
     /  告警任务信息查询
     */
    @GET("workbench/file/tipVoice")
    suspend fun tipVoice(): ApiResponse<WidgetComponentVoiceRespInfo?>

    /**
     /  异步告警任务语音下载地址
     */
    @GET("workbench/file/asyncVoice")
    suspend fun asyncVoice(
        @Query("id") id: String?
    ): ApiResponse<WidgetComponentVoiceRespInfo?>

    /**
     /  异步任务状态
     */
    @GET("workbench/asyncTask/getStatus")
    suspend fun getStatus(
        @Query("id") id: String?
    ): ApiResponse<AsyncTaskResult>

    /**
     /  异步指标考核下载地址
     */
    @GET("workbench/file/asyncComponentVoice")
    suspend fun asyncComponentVoice(
        @Query("id") id: String?
    ): ApiResponse<WidgetComponentVoiceRespInfo?>

    /**
     /  部门下的任务数
     */
    @GET("workbench/task/deptCount")
    suspend fun deptCount(): ApiResponse<WorkbenchPersonResponseInfo?>

    /**
     /  我的待办
     */
    @POST("wps-1.0/task/query/myTaskList")
    suspend fun myTaskList(@Body info: TaskListRequestInfo?): ApiResponse<List<WorkbenchListInfo>>

    /**
     /  我的待办统计
     */
    @POST("wps-1.0/task/query/myTaskListCount")
    suspend fun myTaskListCount(@Body info: TaskListCountRequestInfo): ApiResponse<List<WorkBenchSubTypeInfo>>

    /**
     /  人员条件查询
     */
    @GET("workbench/task/executors")
    suspend fun executors(): ApiResponse<List<TaskPersonInfo>>

    /**
     /  转派列表已存在人员查询
     */
    @GET("workbench/taskTrack/notifier")
    suspend fun notifier(@Query("taskId") taskId: String?): ApiResponse<MutableList<TaskPersonInfo>>

    /**
     /  人员查询
     */
    @GET("workbench/task/users")
    suspend fun users(): ApiResponse<List<ChoicePersonInfo>>

    /**
     /  指派查询人员
     */
    @GET("workbench/taskTrack/turnUser")
    suspend fun turnUser(@Query("menuId") menuId: String?): ApiResponse<List<ChoicePersonInfo>>

    /**
     /  指派查询模版
     */
    @GET("workbench/taskTemplate/list")
    suspend fun taskTemplate(): ApiResponse<List<TaskTemplateInfo>>

    /**
     /  注销账号
     */
    @POST("power-1.0/WPS/oaForceLogout")
    suspend fun oaForceLogout(@Body info: OARequestInfo): ApiResponse<Any?>

    /**
     /  确认日程
     */
    @POST("workbench/client/schedule/knows-warn")
    suspend fun knowsWarn(@Body userNo: WorkBenchRequestInfo): ApiResponse<WorkBenchDialogResponseInfo?>

    /**
     /  隐藏日程
     */
    @POST("workbench/client/schedule/user-opt")
    suspend fun userOpt(@Body taskId: WorkBenchRequestInfo): ApiResponse<String?>

    /**
     /  获取弹窗
     */
    @POST("schedule/task/pubSchedu/getPopWindow")
    suspend fun getPopWindow(): ApiResponse<List<WorkBenchDialogInfo?>?>

    /**
     /  弹窗记录
     */
    @POST("schedule/task/pubSchedu/popWindowRecord")
    suspend fun popWindowRecord(@Body id: List<Long?>?): ApiResponse<String?>

    /**
     /  获取获客链接
     */
    @FormUrlEncoded
    @POST("schedule/task/pubSchedu/getHuoKeUrl")
    suspend fun getHuoKeUrl(@Field("id") id: String?): ApiResponse<String>

    /**
     /  待办缓存
     */
    @POST("wps-1.0/task/query/hangUpStoreList")
    suspend fun hangUpStoreList(@Body info: TaskListRequestInfo?): ApiResponse<List<WorkbenchListInfo>>

    /**
     /  商机推送首页
     */
    @POST("workbench/businessOpportunity/query")
    suspend fun businessOpportunityQuery(@Header("token") token: String?, @Body info: BusinessPushRequestInfo?): ApiResponse<BusinessPushHomeInfo>

    /**
     /  菜单数量
     */
    @POST("workbench/task/menuCount")
    suspend fun menuCount(@Body info: TaskDataRequestInfo?): ApiResponse<MenuCountResult>

    /**
     /  首页数量
     */
    @POST("wps-1.0/task/query/getIndexTaskCount")
    suspend fun getIndexTaskCount(): ApiResponse<HomeTaskResultInfo>

    /**
     /  删除任务
     */
    @POST("workbench/task/delete")
    suspend fun deleteTask(@Query("id") id: String?): ApiResponse<Any?>

    /**
     /  标签分类数量
     */
    @POST("workbench/task/tagCount")
    suspend fun tagCount(@Body info: TaskDataRequestInfo?): ApiResponse<TagCountResult?>

    /**
     /  全部已读
     */
    @POST("workbench/taskMsg/readAll")
    suspend fun readAll(@Query("firstType") firstType: String?, @Query("menuId") menuId: String?): ApiResponse<Any?>

    /**
     /  挂起（带上 userId 为转交）
     */
    @POST("workbench/taskTrack/hangUp")
    suspend fun hangUp(@Query("taskId") taskId: String?, @Body info: HangUpBean): ApiResponse<String?>

    /**
     /  取消挂起
     */
    @POST("workbench/taskTrack/unHangUp")
    suspend fun unHangUp(@Query("taskId") taskId: String?): ApiResponse<String?>

    /**
     /  我的分类菜单（排序）
     */
    @GET("workbench/menu/myMenus")
    suspend fun myMenus(@Query("type") type: String?): ApiResponse<MutableList<NoticeSortInfo>?>

    /**
     /  分类菜单（筛选）
     */
    @GET("workbench/menu/searchMenus")
    suspend fun searchMenus(@Query("type") type: String?): ApiResponse<MutableList<NoticeSortInfo>?>

    /**
     /  分类菜单排序保存
     */
    @POST("workbench/menu/sort")
    suspend fun sort(@Body info: NoticeSortRequestInfo?): ApiResponse<Any?>

    /**
     /  分类菜单恢复默认排序
     */
    @POST("workbench/menu/resetSort")
    suspend fun resetSort(@Body info: NoticeSortRequestInfo?): ApiResponse<Any?>

    /**
     /  弹窗提醒类型
     */
    @GET("workbench/userConfig/tagTipList")
    suspend fun tagTipList(): ApiResponse<MutableList<PopTypeItemInfo>?>

    /**
     /  弹窗提醒类型-保存
     */
    @POST("workbench/userConfig/tagTipUpdate")
    suspend fun tagTipUpdate(@Body info: PopTypeRequestInfo?): ApiResponse<Any?>

}
