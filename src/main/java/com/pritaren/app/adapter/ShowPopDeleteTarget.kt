package com.pritaren.app.adapter

import com.pritaren.app.bean.CustomerSignPolicyItemInfo

/**
 * 客户列表"更多"菜单里删除客户（ShowPopDelete）要用到的适配器、这一行客户和它的位置。
 */
class ShowPopDeleteTarget(
    val outer: CustomerListAdapter,
    val item: CustomerSignPolicyItemInfo,
    val position: Int
)
