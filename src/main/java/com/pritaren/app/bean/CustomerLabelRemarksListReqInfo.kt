/*
 * Mutable holder for five label slots, a remark and several id and code strings; every field
 * defaults to an empty string except targetAgentCustCode, which defaults to null.
 */
package com.pritaren.app.bean

data class CustomerLabelRemarksListReqInfo(
    var agentCustCode: String?="",
    var agentId: String?="",
    var fiveLabel: String?="",
    var fourLabel: String?="",
    var id: String?="",
    var oneLabel: String?="",
    var remark: String?="",
    var threeLabel: String?="",
    var twoLabel: String?="",
    var wxOpenid: String?="",
    var wxUnionid: String?="",
    var targetAgentCustCode: String? = null
)
