package com.pritaren.app.adapter

import com.pritaren.app.bean.CustomerSignPolicyItemInfo

/**
 * 客户列表"更多"菜单里开/关提醒的请求（ShowPopRemind01/02）要用到的适配器和这一行客户。
 */
class ShowPopRemindTarget(
    val outer: CustomerListAdapter,
    val item: CustomerSignPolicyItemInfo
)
