package com.pritaren.app.bean

//默认首页
data class DefaultPageSettingInfo(

        var customerOrderSwitch: String? = null,

        /**客户价值 */
        var customerType: String? = null,

        /** 客户订单 */
        var orderType: String? = null


) {

}
