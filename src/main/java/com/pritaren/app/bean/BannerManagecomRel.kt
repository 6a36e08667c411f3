/*
 * Links a banner by bannerId to one sale area, plus creation and update audit fields.
 */
package com.pritaren.app.bean

data class BannerManagecomRel(
    var bannerId: Int,
    var createBy: String,
    var createTime: String,
    var id: Int,
    var saleaRea: String,
    var saleaReaName: String,
    var searchValue: String,
    var updateBy: String,
    var updateTime: String
)
