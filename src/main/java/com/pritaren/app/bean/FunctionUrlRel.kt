/*
 * Holds one record of nine mutable fields, including a paramJson string, with generated equality,
 * hashing and copy.
 */
package com.pritaren.app.bean

data class FunctionUrlRel(
    var createBy: String,
    var createTime: String,
    var functionId: Int,
    var id: Int,
    var paramJson: String,
    var searchValue: String,
    var systemId: Int,
    var updateBy: String,
    var updateTime: String
)
