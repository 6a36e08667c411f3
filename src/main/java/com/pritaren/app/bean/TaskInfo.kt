/*
 * Task record that can be passed as Serializable, built either through the constructor or by
 * copying from a WorkbenchDetailInfo with getTaskInfoByDetail. hangUpType is declared in the class
 * body, so data-class equals, hashCode, copy and toString ignore it.
 */
package com.pritaren.app.bean

import java.io.Serializable

/**
 * @param batchSupervise: 是否为批量督办
 */
data class TaskInfo(
    var creator: TaskPersonInfo? = null,
    var endTime: String? = null,
    var executor: TaskPersonInfo? = null,
    var supervisors: List<TaskPersonInfo>? = null,
    var id: String? = null,
    var level: Int? = null,
    var markType: Int? = null,
    var menuId: String? = null,
    var menuName: String? = null,
    var notifyFlag: Int? = null,
    var pushTime: String? = null,
    var readFlag: Int? = null,
    var status: Int? = null,
    var title: String? = null,
    var batchSupervise: Boolean? = false,
    var collectFlag: Int? = null,//1 已收藏
    var scheduleFlag: Int? = null,//1 已加入日程
    var canUrge: Int? = null,//1 可催办
    var canDefer: Int? = null,//1 可延期
    var canCancel: Int? = null,//1 可取消
    var canComplete: Int? = null,//1 可完成
    var canFinish: Int? = null//1 可结束
) : Serializable {

    /**
     * Overwrites fourteen fields with the detail's values. A null detail sets every one of them to
     * null. batchSupervise, collectFlag, scheduleFlag, the can* flags and hangUpType keep their
     * current values.
     */
    fun getTaskInfoByDetail(detail: WorkbenchDetailInfo?) {
        creator = detail?.creator
        endTime = detail?.endTime
        executor = detail?.executor
        supervisors = detail?.supervisors
        id = detail?.id
        level = detail?.level
        markType = detail?.markType
        menuId = detail?.menuId
        menuName = detail?.menuName
        notifyFlag = detail?.notifyFlag
        pushTime = detail?.pushTime
        readFlag = detail?.readFlag
        status = detail?.status
        title = detail?.title
    }

    // 1 挂起, 0 未挂起 (set by the row's hang-up menu)
    var hangUpType: Int? = null
}
