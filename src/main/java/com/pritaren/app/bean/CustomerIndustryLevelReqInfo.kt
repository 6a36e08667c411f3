/*
 * Holds one nullable level, which is 2 unless another is passed.
 */
package com.pritaren.app.bean

data class CustomerIndustryLevelReqInfo(
    var level: Int? = 2,         //2级别
)
