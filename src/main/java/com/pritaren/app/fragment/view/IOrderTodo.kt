/*
 * View callback that delivers grouped to-do results to CommonToDoFragment.
 */
package com.pritaren.app.fragment.view

import com.pritaren.app.base.BaseInterface
import com.pritaren.app.bean.CustomerToDoInfo

interface IOrderTodo : BaseInterface {
    fun setResult(info: List<CustomerToDoInfo>?)


}
