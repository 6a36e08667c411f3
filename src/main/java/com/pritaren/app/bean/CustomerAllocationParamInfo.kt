/*
 * Carries an agent code, confirm values and paging for an allocation query.
 */
package com.pritaren.app.bean

data class CustomerAllocationParamInfo(
    var agentCode: String? = "",
    var confirm: List<Int>? = arrayListOf(2),
    var pageNum: Int? = 1,
    var pageSize: Int? = 10,
)
