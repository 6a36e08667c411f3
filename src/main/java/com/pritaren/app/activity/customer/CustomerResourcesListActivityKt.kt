@file:JvmName("CustomerResourcesListActivityKt")

package com.pritaren.app.activity.customer

import com.pritaren.app.adapter.CustomerListAdapter
import com.pritaren.app.bean.CustomerSignPolicyItemInfo

/**客户资源列表适配器*/
var listAdapter: CustomerListAdapter? = null
/**客户资源列表数据*/
var custResourceList: MutableList<CustomerSignPolicyItemInfo> = mutableListOf<CustomerSignPolicyItemInfo>()
/**客户资源列表-状态类别*/
var operatetype = "00"
