/*
 * Holds one schedule record as plain mutable fields: IDs, validity window, title, daily push
 * times, content, type and users to remind. Nothing is parsed or checked here; times stay strings
 * and any field may be null.
 */
package com.pritaren.app.bean

/**
 * Every parameter defaults to null, so the JVM class also gets a no-argument constructor.
 */
data class ScheduleDataInfo(
    /**
     * 应用ID
     */
    var appId: String? = null,
    /**
     * 通道类型
     */
    var channelType: String? = null,
    /**
     * 任务ID
     */
    var taskId: String? = null,
    /**
     * 日程生效时间
     */
    var startTime: String? = null,
    /**
     * 日程失效时间
     */
    var endTime: String? = null,
    /**
     * 日程标题
     */
    var title: String? = null,
    /**
     * 每天的推送时间
     */
    var pushTimes: MutableList<String>? = null,
    /**
     * 推送内容
     */
    var content: String? = null,
    /**
     * 日程的ID
     */
    var oldTaskId: String? = null,
    var beginTime: String? = null,
    var eventTypes: MutableList<Any>? = null,
    /**
     * 日程的类型
     */
    var dayType: String? = null,
    /**
     * 日程的类型名称
     */
    var scheduleTypeName: String? = null,
    /**
     * 导入联系人名称
     */
    var connectUserName: String? = null,
    /**
     * 日程提醒的用户信息
     */
    var userInfo: MutableList<ScheduleUserInfo>? = null,
)
