/*
 * Holds one record of nine mutable fields, with equality, hashing and copy generated from all of
 * them.
 */
package com.pritaren.app.bean

data class FunctionRoleRel(
    var createBy: String,
    var createTime: String,
    var functionId: Int,
    var id: String,
    var saleType: Int,
    var saleTypeName: String,
    var searchValue: String,
    var updateBy: String,
    var updateTime: String
)
