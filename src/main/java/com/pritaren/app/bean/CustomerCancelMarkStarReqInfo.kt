/*
 * Four id strings default to empty; target alone defaults to null.
 */
package com.pritaren.app.bean

data class CustomerCancelMarkStarReqInfo(
    var agentId: String? = "",
    var agentCustCode: String? = "",
    var wxOpenid: String? = "",
    var wxUnionid: String? = "",
    var target: String? = null
)
