/*
 * Holds one record's fields as a data class; every property is read-only, nullable and defaults to
 * null, so callers must handle absent values, including the nested Phone.
 */
package com.pritaren.app.bean

data class SeeBackInfo(
    val agentCustCode: String? = null,
    val agentId: String? = null,
    val audiosUrl: String? = null,
    val content: String? = null,
    val createTime: String? = null,
    val custName: String? = null,
    val id: String? = null,
    val isDeleted: String? = null,
    val operator: String? = null,
    val phone: Phone? = null,
    val scheduleId: String? = null,
    val type: String? = null,
    val updateTime: String? = null
)
