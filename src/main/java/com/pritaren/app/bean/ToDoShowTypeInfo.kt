/*
 * Mutable record holding a function name and number, two required Int icon fields and an optional
 * CustomerManagementFragment.ListType.
 */
package com.pritaren.app.bean

import com.pritaren.app.fragment.CustomerManagementFragment

data class ToDoShowTypeInfo(
    var functionName: String? = "",
    var functionNum: Int? = null,
    var tab_item_sel_icon: Int,
    var tab_item_un_icon: Int,
    var listType: CustomerManagementFragment.ListType? = null
)
