/*
 * Wraps one mutable, nullable type string whose default is empty rather than null.
 */
package com.pritaren.app.bean

data class CustomerAddGapStatisticsReqInfo(
    var type: String? = ""
)
