/*
 * Wraps a nullable list whose entries may themselves be null.
 */
package com.pritaren.app.bean

data class CustomerAcceptAssignListInfo(
    var list:List<CustomerAcceptAssignInfo?>? = null
)
