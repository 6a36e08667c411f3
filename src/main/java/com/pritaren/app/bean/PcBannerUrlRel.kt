/*
 * Ten required non-null properties: banner, system and URL-type ids, parameter strings and
 * create/update audit fields.
 */
package com.pritaren.app.bean

data class PcBannerUrlRel(
    var bannerId: Int,
    var createBy: String,
    var createTime: String,
    var id: Int,
    var paramJson: String,
    var searchValue: String,
    var systemId: Int,
    var updateBy: String,
    var updateTime: String,
    var urlType: Int
)
