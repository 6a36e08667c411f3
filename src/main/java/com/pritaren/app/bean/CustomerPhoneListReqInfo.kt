/*
 * Request body carrying a single agent customer code, empty by default.
 */
package com.pritaren.app.bean

data class CustomerPhoneListReqInfo (
     var agentCustCode : String? = ""/*用户ID*/
)
