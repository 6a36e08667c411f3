package com.pritaren.app.bean

/**
 * 客户资源分配接受入参类
 */

data class CustomerResourcesConfirmReqInfo(
    var busid: String? = "",          //申请id
    var bustype: String? = "",         //1-客户池转移客户  2-客户池转移代理
    var personId: String? = ""        //目标Id
)
