/*
 * Request holding a list of customer codes plus string flags for hiding, opening, reminders and
 * policy roles; every field defaults to an empty list or string.
 */
package com.pritaren.app.bean

data class CustomerHiddenSetReqInfo(
    var agentCustCodeList: List<String>? = listOf(),
    /**
     * 是否提醒跟踪保单
     */
    var isRemindFollowedPolicy : String? = "",
    /**
     * 是否隐藏
     */
    var isHide : String? = "",
    /**
     * 是否公开
     */
    var isOpen : String? = "",
    /**
     * 是否投保人
     */
    var isAppnt : String? = "",
    /**
     * 是否被保人
     */
    var isInsured : String? = "",
    /**
     * 是否受益人
     */
    var isBeneficiary : String? = "",
    /**
     * 类型
     */
    var listType : String? = "",
)
