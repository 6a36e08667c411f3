package com.pritaren.app.bean

/**
 * No defaults: all four fields, including customerLevel, must be supplied to construct one.
 */
data class CustomerLevelInfo(

    /**
     * avatar : 客户头像
     * nickName : 客户微信名
     * remark  : 客户备注
     * customerLevel : 受邀人等级
     */

    var avatar: String,
    var customerLevel: Int,
    var nickName: String,
    var remark: String
)
