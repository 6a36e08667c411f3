package com.pritaren.app.bean

/**
 * 开关实体类
 * @property createTime String? 开关状态修改时间
 * @property saleCode String? 工号
 * @property switchState String? 开关标识
 */
data class SwitchInfo(
    var createTime: String? = "",
    var saleCode: String? = "",
    var switchState: String? = "",
)
