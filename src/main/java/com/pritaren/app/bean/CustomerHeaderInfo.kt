/*
 * Mutable header data for a customer list; all fields have defaults, and repeatNum is held as a
 * String while reportMarkNum is an Int.
 */
package com.pritaren.app.bean

import com.pritaren.app.fragment.CustomerManagementFragment

data class CustomerHeaderInfo(
    var listType: CustomerManagementFragment.ListType? = null,
    var repeatShow: Boolean = false,            //是否有重推未通知
    var repeatNum: String = "",            //通过重推未通知的人
    var hideGroupCode: String? = "",            //隐藏的群code
    var reportMarkNum: Int = 0,            //举报未标记人数
    var reportUrlName: String? = "",            //举报跳转页面名称
)
