package com.pritaren.app.bean

/**
 * @Title: com.pritaren.app.bean.PopupRoleRel
 */
data class PopupRoleRel(
    var createBy: String,
    var createTime: String,
    var id: String,
    var popupId: Int,
    var saleType: Int,
    var saleTypeName: String,
    var searchValue: String,
    var updateBy: String,
    var updateTime: String
)
