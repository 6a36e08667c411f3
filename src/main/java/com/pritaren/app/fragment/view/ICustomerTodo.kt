/*
 * View callback for to-do data; isDoRefresh defaults to false when omitted.
 */
package com.pritaren.app.fragment.view

import com.pritaren.app.base.BaseInterface
import com.pritaren.app.bean.ToDoInfos

interface ICustomerTodo : BaseInterface {
    fun setResult(info: ToDoInfos?, isDoRefresh: Boolean? = false)
}
