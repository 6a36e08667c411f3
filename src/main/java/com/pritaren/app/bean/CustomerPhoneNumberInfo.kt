/*
 * Holds one customer's phone number record as six mutable, non-null string properties.
 */
package com.pritaren.app.bean

data class CustomerPhoneNumberInfo(
        var agentCustCode: String,
        var custName: String,
        var baseId: String,
        var commuNumber: String,
        var commuinWay: String,
        var isDefault: String
)
