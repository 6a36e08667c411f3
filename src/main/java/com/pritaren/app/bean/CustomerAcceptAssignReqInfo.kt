/*
 * Paged request body defaulting to page 1, size 10, fresh BrokerCode.
 */
package com.pritaren.app.bean

data class CustomerAcceptAssignReqInfo(
    var pageNum: Int = 1,
    var pageSize:Int = 10,
    var data:BrokerCode = BrokerCode()
)
