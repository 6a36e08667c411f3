/*
 * Request carrying a member code and record id, both null by default.
 */
package com.pritaren.app.bean

data class CustomerSeeBackReqInfo(
    /**
     * 会员得编号
     */
    var agentCustCode:String? = null,
    /**
     * 看回编号
     */
    var id:String? = null,
)
