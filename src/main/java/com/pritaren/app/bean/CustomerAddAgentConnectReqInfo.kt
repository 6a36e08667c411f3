/*
 * Bundles four mutable, nullable String fields, each defaulting to null, so any subset of them can
 * be set.
 */
package com.pritaren.app.bean

data class CustomerAddAgentConnectReqInfo(
    /**
     * 代理人客户id
     */
    var agentCustCode: String? = null,
    /**
     * 客户姓名
     */
    var custName: String? = null,
    /**
     * 客户手机号
     */
    var phone: String? = null,

    /**
     * 类型
     */
    var type: String? = null

)
