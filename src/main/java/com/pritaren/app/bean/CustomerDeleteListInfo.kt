/*
 * Holds four required strings per entry: agent customer code, code, customer name and message.
 */
package com.pritaren.app.bean

data class CustomerDeleteListInfo(
    var agentCustCode: String,
    var code: String,
    var custName: String,
    var message: String,
)
