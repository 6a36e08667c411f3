/*
 * Carries one push-screen review result: a record or consultation id, numeric status and type
 * codes, and their display names.
 */
package com.pritaren.app.bean

import java.io.Serializable

data class WorkbenchPushInfo(
    var id: String? = null, //对应的记录id或者问诊id
    var failReason: String? = null, //状态为驳回，不能通过时，对应的拒绝原因
    var status: Int? = null, //审核结果状态，1：通过，2：驳回，3：不能通过
    var type: Int? = null, //推屏类型，1：记录，2：问诊
    var statusName: String? = "", //审核结果中文
    var typeName: String? = "" //推屏类型中文
) : Serializable
