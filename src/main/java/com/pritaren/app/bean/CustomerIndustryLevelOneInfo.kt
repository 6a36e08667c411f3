/*
 * Immutable code and name pair; both are non-null and must be supplied.
 */
package com.pritaren.app.bean

data class CustomerIndustryLevelOneInfo(
    val code: String,
    val name: String,
)
