/*
 * Collects optional filter and paging fields for a schedule page query; every field defaults to
 * null, so callers set only the criteria they need.
 */
package com.pritaren.app.bean

data class SchedulePageHomeRequestInfo(
    val acceptStates: List<Any?>? = null,
    val channelType: String? = null,
    val endTime: String? = null,
    val eventTypes: List<Any?>? = null,
    val exceptTaskId: Int? = null,
    val pageNum: Int? = null,
    val pageSize: Int? = null,//请求条数
    val readFlag: Int? = null,
    val scheduleStatus: Int? = null,
    val scheduleType: String? = null,
    val startTime: String? = null,
    val userName: String? = null,
    val userNo: String? = null,
    val toDate: String? = null,
    val orgCode: String? = null,
    val salesman: String? = null
)
