/*
 * Groups a mutable list of NominateCustomerItemInfo entries under one sortName string.
 */
package com.pritaren.app.bean

data class NominateCustomerListInfo(
    var sortName:String,
    var list: MutableList<NominateCustomerItemInfo>
)
