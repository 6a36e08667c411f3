/*
 * Declares top-level mutable properties for a search history list, a view binding, a pager
 * adapter, a view model, four search fragments and a previous key. Because they are top-level,
 * each exists once per process and is readable and writable from any code that can see the
 * package.
 */
package com.pritaren.app.activity.customer

import com.pritaren.app.adapter.CustomerToDoPagerAdapter
import com.pritaren.app.bean.CustomerAllMsgViewModel
import com.pritaren.app.databinding.ActivityCustomerGlobalSearchBinding
import com.pritaren.app.fragment.view.CustomerGlobalSearchCommonFragment

var historyList:MutableList<String> = mutableListOf()
var dataBinding: ActivityCustomerGlobalSearchBinding? = null
var fragmentsAdapter: CustomerToDoPagerAdapter? = null
var mCustomerAllMsgViewModel: CustomerAllMsgViewModel? = null
var allTypeFragment: CustomerGlobalSearchCommonFragment? = null
var todoTypeFragment: CustomerGlobalSearchCommonFragment? = null
var familyTypeFragment: CustomerGlobalSearchCommonFragment? = null
var personTypeFragment: CustomerGlobalSearchCommonFragment? = null
var oldKey: String = ""
