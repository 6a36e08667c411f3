package com.pritaren.app.bean

/**
 * Every field defaults to null, so callers pass only the fields that apply.
 */
data class CustomerUnRelationshipReqInfo(
    val haveAgentCustCode: String? = null,  //是否拥有关联客户码 1.拥有 其他不用传
    val wxOpenid: String? = null,  //微信openid
    val wxUnionid: String? = null //微信union
)
