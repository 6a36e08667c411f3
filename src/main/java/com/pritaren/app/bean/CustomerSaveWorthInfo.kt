/*
 * Holds an agent's high, mid and low integer values, with record id and open flag.
 */
package com.pritaren.app.bean

data class CustomerSaveWorthInfo(
    var agentCode: String? = "",
    var agentId: String? = "",
    var high: Int? = 0,
    var low: Int? = 0,
    var mid: Int? = 0,
    var id: String? = "",
    var isOpen: String? = "",
)
