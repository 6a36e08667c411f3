package com.pritaren.app.bean

/**
 * 设置从属关系请求参数类
 */

data class CustomerRelationshipCustReqInfo(
    var agentId: String? = "",      //推荐代理Id
    var wxOpenid: String? = "",     //从属客户openid
    var wxUnionid: String? = "",    //从属客户unionid
    var haveAgentCustCode: String? = ""  //是否已存在被推荐人查询-1查询0不查询
)
