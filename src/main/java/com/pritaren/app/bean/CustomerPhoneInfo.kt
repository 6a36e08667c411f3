/*
 * Holds one phone number with its tag, customer code and name.
 */
package com.pritaren.app.bean

data class CustomerPhoneInfo(
    var phoneNumber: String? = "",
    var phoneTag: String? = "",
    var agentCustCode: String ? = "",
    var custName: String? = ""
)
