/*
 * Carries an update time and a list of opportunity items that starts empty, not null.
 */
package com.pritaren.app.bean

data class BusinessPushHomeInfo(
    var updateTime: Long? = null,
    var businessOpportunitySum: MutableList<BusinessPushItemInfo>? = mutableListOf()
)
