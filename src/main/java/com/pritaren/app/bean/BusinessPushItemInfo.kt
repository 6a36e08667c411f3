/*
 * Describes one business opportunity with a count defaulting to zero and nullable customer ids.
 */
package com.pritaren.app.bean

data class BusinessPushItemInfo(
    var businessOpportunity: BusinessPushItemNameInfo? = null,
    var count: Int = 0,
    var customerIds: MutableList<String>? = null
)
