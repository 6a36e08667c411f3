package com.pritaren.app.bean

/**
 * Desc  :  绑定客户列表实体
 */
data class CustomerBindGuestListInfo (
    var iconUrl: String ? = null,
    var petName : String? = null,
    var visitId : String ? = null,
    var wxOpenid : String ? = null,
    var wxUnionid : String ? = null,
    var haveAgentCustCode : String ?= null
)
