/*
 * Serializable message search result holding a total and the matching policy items.
 */
package com.pritaren.app.bean

import java.io.Serializable

data class CustomerAllMsgDataInfo(
    var total: String? = null,
    val data: MutableList<CustomerSignPolicyItemInfo>? = null,
) : Serializable
