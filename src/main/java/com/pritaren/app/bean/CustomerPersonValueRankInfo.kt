/*
 * Serializable holder for one value-rank record: agent, type, timestamps, operator, and high, mid
 * and low values, all kept as nullable strings.
 */
package com.pritaren.app.bean

import java.io.Serializable

/**
 * Every field has a default, so the no-argument constructor works; isOpen starts as "0".
 */
data class CustomerPersonValueRankInfo(
    /**
     * 代理商id
     */
    var agentId: String? = "",

    /**
     * 创建时间
     */
    var createTime: String? = "",

    /**
     * 操作人
     */
    var operator: String? = "",
    /**
     * 类型
     */
    var type: String? = "",
    /**
     * 修改时间
     */
    var updateTime: String? = "",

    /**
     * 高
     */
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
     * 标识
     */
    var id: String? = "",

    /**
     * 是否展开
     */
    var isOpen: String? = "0",

    ) : Serializable {
}
