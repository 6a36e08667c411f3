/*
 * Serializable named group holding a mutable list of policy items.
 */
package com.pritaren.app.bean

import java.io.Serializable

data class CustomerSignPolicyInfo(
    /**
     * 分组得名字
     */
    var name: String,

    var list:MutableList<CustomerSignPolicyItemInfo>,
) : Serializable
