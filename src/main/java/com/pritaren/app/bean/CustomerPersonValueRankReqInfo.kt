/*
 * Request-side rank data: agent code and id, high, mid, low, type and isOpen, all nullable strings
 * with defaults.
 */
package com.pritaren.app.bean

data class CustomerPersonValueRankReqInfo(
    var agentCode: String? = "",
    /**
     * 代理商id
     */
    var agentId: String? = "",

    var high: String? = "",
    /**
     * 低
     */
    var low: String? = "",
    /**
     * 中
     */
    var mid: String? = "",

    /**
     * 类型
     */
    var type: String? = "",

    /**
     * 是否展开
     */
    var isOpen: String? = "",

    )
