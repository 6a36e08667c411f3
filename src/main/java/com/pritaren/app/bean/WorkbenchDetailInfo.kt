/*
 * Holds one workbench task's detail record as a mutable, Java-serializable data class. The
 * children field holds nested records of the same type, so a record can form a tree. People,
 * attachments, scores, warnings and buttons are held as lists of other bean types.
 */
package com.pritaren.app.bean

import java.io.Serializable

/**
 * Every parameter has a default, so a record can be built with no arguments. Text fields start as
 * empty strings and all other fields start as null, so callers must null-check every list. The
 * generated equals and hashCode also compare children recursively.
 */
data class WorkbenchDetailInfo(
    var abandonTime: String? = "", // 废弃时间
    var appId: String? = "",
    var children: List<WorkbenchDetailInfo>? = null,
    var completeTime: String? = "", // 完成时间
    var content: String? = "",
    var createTime: String? = "",
    var creator: TaskPersonInfo? = null,
    var executor: TaskPersonInfo? = null,
    var knows: List<TaskPersonInfo>? = null,
    var supervisors: List<TaskPersonInfo>? = null,
    var endTime: String? = "",
    var fileInfo: List<FileInfo>? = null,
    var finishTime: String? = "",
    var firstType: Int? = null, // 任务类型
    var id: String? = null,
    var level: Int? = null,
    var markType: Int? = null,
    var menuId: String? = null,
    var menuName: String? = null,
    var plainContent: String? = "",
    var pushTime: String? = "",
    var pushType: List<Int>? = null,
    var readFlag: Int? = null,
    var scoreInfo: ScoreInfo? = null,
    var secondType: String? = null,
    var firstTypeName: String? = null,
    var secondTypeName: String? = null,
    var startTime: String? = "",
    var status: Int? = null,
    var title: String? = "",
    var className: String? = "",
    var tracks: List<ScoreInfo>? = null,
    var userType: List<Int>? = null,
    var warnFlag: Int? = null,
    var warnLeaderFlag: Int? = null,
    var warnLeaders: List<Warn>? = null,
    var warns: List<Warn>? = null,
    var buttons: List<WorkbenchButtonInfo>? = null,
    var position:Int ?=null,
    var notifyFlag :Int?= null,
    var completeCheckRemark: Int? = null, // 1 完成时须留言
    var completeCheckUpload: Int? = null // 1 完成时须上传附件
) : Serializable
