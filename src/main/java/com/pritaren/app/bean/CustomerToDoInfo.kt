/*
 * Groups read-only sign-policy items under a single name.
 */
package com.pritaren.app.bean

data class CustomerToDoInfo(
    val list: List<CustomerSignPolicyItemInfo>,
    val name: String
)
