/*
 * View callbacks for the customer allocation list: setResult delivers the first page with a count,
 * and onListLoadMoreResult delivers each later page.
 */
package com.pritaren.app.fragment.view

import com.pritaren.app.base.BaseInterface
import com.pritaren.app.bean.NewgetcusAssignAgent

interface ICustomerAllocation : BaseInterface {
    fun setResult(
        newgetcusAssignAgentList: MutableList<NewgetcusAssignAgent>?,
        unConfirmeNum: Int?
    )

    fun onListLoadMoreResult(list: MutableList<NewgetcusAssignAgent>?)


}
