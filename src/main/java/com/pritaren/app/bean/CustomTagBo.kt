package com.pritaren.app.bean

/**
 * @param tagName 客户标签名
 * @param saleCode 销售人员代码
 * @param functionCustomBoList 联系人列表（含用户）（List）
 * @param orderby 优先级
 */
data class CustomTagBo(
    var tagName: String? = "",
    var saleCode: String? = "",
    var functionCustomBoList: List<FunctionPersonBo>? = null,
    var orderby: Int? = -1
)
