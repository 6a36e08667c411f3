/*
 * Pairs a required list of CustomerStrangeVisitInfo entries with a time string, both non-null and
 * read-only.
 */
package com.pritaren.app.bean

data class CustomerVisitRecordListInfo(
    val list: List<CustomerStrangeVisitInfo>,
    val time: String
)
