package com.pritaren.app.bean

//客户分级
data class CustomerWorthLevelReqInfo(

        var agentCode: String? = "",
    var sortType: Int? = null
) {

}
