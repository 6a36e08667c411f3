/*
 * Links a banner by bannerId to one numeric sale type and its name, plus audit fields.
 */
package com.pritaren.app.bean

data class BannerRoleRel(
    var bannerId: Int,
    var createBy: String,
    var createTime: String,
    var id: Int,
    var saleType: Int,
    var saleTypeName: String,
    var searchValue: String,
    var updateBy: String,
    var updateTime: String
)
