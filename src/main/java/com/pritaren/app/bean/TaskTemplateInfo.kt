/*
 * Holds a task template's fields as mutable, nullable properties, so an instance can start empty
 * and be filled piece by piece. List fields start as fresh empty ArrayLists rather than null, and
 * choice is the only non-nullable property, starting false.
 */
package com.pritaren.app.bean

/**
 * Being a data class, equality and copy cover every constructor property, including choice; copy
 * is shallow, so copies share the same lists.
 */
data class TaskTemplateInfo(
    var taskNo: String? = null,  //任务编号
    var appId: String? = null,  //启用标识
    var content: String? = null,  //任务内容
    var endTime: String? = null,  //截止时间
    var fileInfo: MutableList<FileInfo>? = ArrayList(),  //附件信息
    var fileType: Int? = null,  //附件类型
    var firstType: Int? = null,
    var id: Long? = null,
    var level: Int? = null,  //紧急程度
    var menuId: String? = null,  //所属菜单
    var periodNotify: PeriodNotify? = null,  //任务消息提醒
    var pushTime: String? = null,  //推送时间
    var pushType: MutableList<Long>? = ArrayList(),  //推送类型
    var secondType: String? = null,
    var secondName: String? = null,
    var startTime: String? = null,  //开始时间
    var templateName: String? = null,  //任务名称
    var title: String? = null,  //任务标题
    var userInfo: MutableList<UserInfo>? = ArrayList(),  //人员选单
    var warnFlag: Int? = null,  //发布单位提醒
    var warnLeaderFlag: Int? = null,
    var warnLeaders: MutableList<Warn>? = ArrayList(),  //领导提醒内容
    //{"companyId","warnContent","warnLevel","warnPhone"} 
    var warns: MutableList<Warn>? = ArrayList(),  //企业提醒内容
    //{"companyId","warnContent","warnLevel","warnPhone"} 

    var choice: Boolean = false
)
