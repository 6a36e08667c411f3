package com.pritaren.app.bean

//该客户是否添加过分类标签,备注更新
data class CustomerAddLabelRemarksReqInfo(
    var agentCustCode: String? = "",
    var agentId: String? = "",
    var fiveLabel: String? = "",
    var fourLabel: String? = "",
    var id: String? = "",
    var oneLabel: String? = "",
    var remark: String? = "",
    var threeLabel: String? = "",
    var twoLabel: String? = "",
    var wxOpenid: String? = "",
    var wxUnionid: String? = "",
    var targetAgentCustCode: String? = null
)
